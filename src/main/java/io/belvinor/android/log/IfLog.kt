/*
 * Routes the SDK's log calls to the app's log forest. IfLog does the routing, while Logger, LOG,
 * Log, the top-level functions and TaggedLog only pass their arguments on to it, so a change of
 * tag or level handling belongs in IfLog. Debug and info lines carry only text, built from the
 * message or the cause. Warn and error hand the throwable itself to the forest.
 */
package io.belvinor.android.log

import app.logging.LogForest

/**
 * The SDK's log, under the names its callers use. Every message goes to the app's log forest
 * (app.logging.LogForest), tagged "IfLog" unless a tag is given.
 */
object IfLog {
    fun d(message: String? = null, cause: Throwable? = null) = debug(null, message, cause)
    fun i(message: String? = null, cause: Throwable? = null) = info(null, message, cause)
    /**
     * Unlike d and i, the cause reaches the forest as a throwable, not as text, and the message
     * may stay null.
     */
    fun w(message: String? = null, cause: Throwable? = null) = LogForest.tag(TAG).warn(message, cause)
    fun e(message: String? = null, cause: Throwable? = null) = LogForest.tag(TAG).error(message, cause)

    internal const val TAG = "IfLog"

    /**
     * Logs the message, or the cause's toString when the message is null, or an empty line when
     * both are null; a null tag falls back to TAG.
     */
    internal fun debug(tag: String?, message: String?, cause: Throwable?) =
        LogForest.tag(tag ?: TAG).debug { message ?: cause?.toString() ?: "" }

    internal fun info(tag: String?, message: String?, cause: Throwable?) =
        LogForest.tag(tag ?: TAG).info { message ?: cause?.toString() ?: "" }
}

object Logger {
    fun debug(message: String? = null, throwable: Throwable? = null) = IfLog.d(message, throwable)
    fun d(message: String? = null, throwable: Throwable? = null) = IfLog.d(message, throwable)
    fun info(message: String? = null, throwable: Throwable? = null) = IfLog.i(message, throwable)
    fun warn(message: String? = null, throwable: Throwable? = null) = IfLog.w(message, throwable)
    fun error(message: String? = null, throwable: Throwable? = null) = IfLog.e(message, throwable)
}

object LOG {
    /** [format] with [args] as String.format does. */
    fun i(format: String, vararg args: Any?) = IfLog.i(String.format(format, *args))
    fun d(message: String? = null, throwable: Throwable? = null) = IfLog.d(message, throwable)
    fun e(message: String? = null, throwable: Throwable? = null) = IfLog.e(message, throwable)
}

object Log {
    fun d(message: String? = null, throwable: Throwable? = null) = IfLog.d(message, throwable)
    fun i(message: String? = null, throwable: Throwable? = null) = IfLog.i(message, throwable)
    fun e(message: String? = null, throwable: Throwable? = null) = IfLog.e(message, throwable)
}

fun d(message: String? = null, throwable: Throwable? = null) = IfLog.d(message, throwable)

fun i(message: String? = null, throwable: Throwable? = null) = IfLog.i(message, throwable)

fun e(message: String? = null, throwable: Throwable? = null) = IfLog.e(message, throwable)

fun logError(message: String? = null, throwable: Throwable? = null) = IfLog.e(message, throwable)

/**
 * The exception comes first here, unlike the other helpers; it is logged at error level under TAG.
 */
fun logException(exception: Throwable, message: String? = null) = IfLog.e(message, exception)

/** A log whose lines all carry [tag]. */
class TaggedLog(private val tag: String) {
    // Logs at info level under this instance's tag instead of TAG.
    fun log(message: String) = IfLog.info(tag, message, null)
    // Bypasses IfLog, so the throwable itself reaches the forest under this tag.
    fun error(message: String? = null, throwable: Throwable? = null) = LogForest.tag(tag).error(message, throwable)
}

fun withTag(tag: String): TaggedLog = TaggedLog(tag)
