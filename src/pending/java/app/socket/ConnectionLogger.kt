package app.socket

import io.socket.client.Socket
import java.util.HashMap
import io.socket.emitter.Emitter

class ConnectionLogger(
    private val uri: String,
    socket: Socket,
) : SocketEventBinding(socket) {

    /**
     * These only log; each socket event name maps to a line tagged with uri. A non-Int reconnect
     * attempt is printed as null.
     */
    override val callbacks: HashMap<String, Emitter.Listener> = hashMapOf(
        "connecting" to Emitter.Listener { _ ->
            SocketLogger.info("socket connecting at $uri")
        },
        "connect" to Emitter.Listener { _ ->
            SocketLogger.info("socket connect at $uri")
        },
        "disconnect" to Emitter.Listener { _ ->
            SocketLogger.info("socket disconnect at $uri")
        },
        "connect_error" to Emitter.Listener { args ->
            SocketLogger.error("socket connect error at $uri", args.firstOrNull() as? Throwable?)
        },
        "reconnecting" to Emitter.Listener { args ->
            SocketLogger.info(
                "socket reconnecting attempts#${args.firstOrNull() as? Int?} at $uri"
            )
        },
        "reconnect_error" to Emitter.Listener { args ->
            SocketLogger.error("socket reconnect error at $uri", args.firstOrNull() as? Throwable?)
        },
        "reconnect_failed" to Emitter.Listener { _ ->
            SocketLogger.error("socket reconnect failed at $uri")
        },
        "error" to Emitter.Listener { args ->
            val throwable = (args.firstOrNull() as? Throwable?)
                ?: (args.firstOrNull() as? String?)?.let { Exception(it) }
                ?: Exception("unknown error")
            // A Throwable payload is used as is, a String is wrapped in an Exception, and anything
            // else becomes "unknown error".
            SocketLogger.error("socket error at $uri", throwable)
        }
    )
}
