package app.socket

import iz.c0_2
import java.util.HashMap
import jz.a_2

class ConnectionLogger(
    private val uri: String,
    socket: c0_2,
) : SocketEventBinding(socket) {

    /**
     * These only log; each socket event name maps to a line tagged with uri. A non-Int reconnect
     * attempt is printed as null.
     */
    override val callbacks: HashMap<String, a_2.a_3> = hashMapOf(
        "connecting" to a_2.a_3 { _ ->
            SocketLogger.info("socket connecting at $uri")
        },
        "connect" to a_2.a_3 { _ ->
            SocketLogger.info("socket connect at $uri")
        },
        "disconnect" to a_2.a_3 { _ ->
            SocketLogger.info("socket disconnect at $uri")
        },
        "connect_error" to a_2.a_3 { args ->
            SocketLogger.error("socket connect error at $uri", args.firstOrNull() as? Throwable?)
        },
        "reconnecting" to a_2.a_3 { args ->
            SocketLogger.info(
                "socket reconnecting attempts#${args.firstOrNull() as? Int?} at $uri"
            )
        },
        "reconnect_error" to a_2.a_3 { args ->
            SocketLogger.error("socket reconnect error at $uri", args.firstOrNull() as? Throwable?)
        },
        "reconnect_failed" to a_2.a_3 { _ ->
            SocketLogger.error("socket reconnect failed at $uri")
        },
        "error" to a_2.a_3 { args ->
            val throwable = (args.firstOrNull() as? Throwable?)
                ?: (args.firstOrNull() as? String?)?.let { Exception(it) }
                ?: Exception("unknown error")
            // A Throwable payload is used as is, a String is wrapped in an Exception, and anything
            // else becomes "unknown error".
            SocketLogger.error("socket error at $uri", throwable)
        }
    )
}
