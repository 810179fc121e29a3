package logging

import app.logging.LogForest
import app.logging.Logger2

/**
 * One line through the app's log forest, at the level the function names.
 */
fun debug(message: () -> String) = LogForest.debug(message)

fun info(message: () -> String) = LogForest.info(message)

fun verbose(message: () -> String) = LogForest.verbose(message)

fun error(throwable: Throwable? = null, message: () -> String?) = LogForest.error(throwable, message)

fun logDebug(message: () -> String) = LogForest.debug(message)

fun logError(throwable: Throwable? = null, message: () -> String? = { null }) = LogForest.error(throwable, message)

/**
 * An exception caught and dropped: logged at error level with its stack.
 */
fun Logger2.logException(throwable: Throwable) = error(null, throwable)

/**
 * The app's logger.
 */
fun getLogger(): Logger2 = LogForest

val logger: Logger2
    @JvmName("logger") get() = LogForest
