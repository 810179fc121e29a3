/*
 * Shortcuts that log through LogForest under the given tag, or "IfLog" when the tag is null, so
 * each message reaches every planted logger.
 */
package app.logging

fun debug(tag: String? = null, func: () -> String) {
    LogForest.tag(tag ?: "IfLog").debug(func)
}

fun error(tag: String? = null, t: Throwable? = null, func: () -> String) {
    LogForest.tag(tag ?: "IfLog").error(t, func)
}

fun info(tag: String? = null, func: () -> String) {
    LogForest.tag(tag ?: "IfLog").info(func)
}

fun warn(tag: String? = null, t: Throwable? = null, func: () -> String) {
    LogForest.tag(tag ?: "IfLog").warn(t, func)
}
