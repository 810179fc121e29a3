/*
 * Logging entry points for socket code; each returns at once unless SocketManager reports enabled.
 */
package app.socket

import java.util.concurrent.CopyOnWriteArraySet
import java.util.logging.Logger

object SocketLogger {

    private val loggers = CopyOnWriteArraySet<Logger>()

    fun info(content: String) {
        if (!SocketManager.isEnabled()) {
            return
        }
    }

    fun error(content: String, e: Throwable? = null) {
        if (!SocketManager.isEnabled()) {
            return
        }
    }
}
