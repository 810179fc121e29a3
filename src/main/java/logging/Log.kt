package logging

import app.logging.LogForest
import app.logging.Logger2

/**
 * Top-level log calls (`debug { }`, `error(throwable = e) { }`, …): each writes one line to the
 * app's log forest under the default tag.
 */
fun verbose(func: () -> String) = LogForest.verbose(func)

fun debug(func: () -> String) = LogForest.debug(func)

fun info(func: () -> String) = LogForest.info(func)

fun error(throwable: Throwable? = null, func: () -> String) = LogForest.error(throwable, func)

/**
 * Logs [throwable] at error level, its text as the message.
 */
fun Logger2.logException(throwable: Throwable) {
    error(throwable) { throwable.toString() }
}
