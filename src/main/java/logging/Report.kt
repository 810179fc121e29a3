package logging

import app.logging.Logger2

/**
 * Reports an unexpected state: logged at error level with the throwable, if any.
 */
fun Logger2.report(message: String? = null, throwable: Throwable? = null) {
    error(message, throwable)
}
