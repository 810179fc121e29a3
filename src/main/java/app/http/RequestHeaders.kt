/*
 * Configures SocketManager with the debug flag, a Gson deserializer and a header handler that
 * returns the given map as fixed headers.
 */
package app.http

import app.socket.GsonDeserializer
import app.socket.SocketManager

fun applyHeaders(headers: Map<String, String>, isDebug: Boolean) {
    SocketManager.configure(isDebug, deserializer = GsonDeserializer(), headerHandler = StaticHeaders(headers))
}
