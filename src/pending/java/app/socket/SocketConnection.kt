package app.socket

import gy.w_2
import jz.a_2
import kotlin.reflect.KClass
import kz.k0_2

class SocketConnection(
    uri: String,
    options: Options,
    headerHandler: HeaderHandler,
    private val deserializer: JsonDeserializer,
) {
    private val socket = iz.b_2.a(uri, options.toIoOptions())

    init {
        // This is registered in init, before connect() can be called, so the first transport
        // already gets the headers.
        socket.y().e("transport", HeadersListener(headerHandler))
        ConnectionLogger(uri, socket).bind()
    }

    fun connect() {
        socket.t()
    }

    fun disconnect() {
        socket.v()
    }

    /**
     * Each subscriber registers its own listener, and disposal passes that same listener instance
     * to socket.d.
     */
    fun <T : Any> subscribe(event: String, type: KClass<T>): w_2<T> {
        return w_2.w<T> { emitter ->
            val listener = a_2.a_3 { args ->
                val result = runCatching { deserializer.deserialize(args, type) }
                // Deserialize failures are logged and skipped; no error reaches the emitter.
                result.exceptionOrNull()?.let { SocketLogger.error("deserialize data failed", it) }
                if (result.isSuccess) {
                    // A null result returns without emitting anything.
                    emitter.e(result.getOrNull() ?: return@a_3)
                }
            }
            socket.e(event, listener)
            emitter.c(my.e_2 {
                socket.d(event, listener)
            })
        }
    }

    /**
     * Unlike subscribe, nothing is registered here; SocketManager.listen calls bind() on the
     * result.
     */
    fun <T : Any> listen(
        event: String,
        type: KClass<T>,
        onEvent: (T) -> Unit,
    ): EventSubscription<T> {
        return EventSubscription(
            socket = socket,
            deserializer = deserializer,
            eventName = event,
            type = type,
            onEvent = onEvent,
        )
    }

    // Hooks every new transport to add request headers and report response headers
    private class HeadersListener(
        private val headerHandler: HeaderHandler,
    ) : a_2.a_3 {

        override fun call(vararg args: Any?) {
            val engine = args.firstOrNull() as? k0_2 ?: return

            engine.e(
                "requestHeaders",
                a_2.a_3 { args ->
                    val map = args.firstOrNull() as? MutableMap<String, List<String>> ?: return@a_3
                    // putAll overwrites existing keys, so the handler's header values replace any
                    // already in the map.
                    map.putAll(headerHandler.getRequestHeaders())
                }
            )
            engine.e(
                "responseHeaders",
                a_2.a_3 { args ->
                    val map = args.firstOrNull() as? Map<String, List<String>> ?: return@a_3
                    headerHandler.onResponseHeaders(map)
                }
            )
        }
    }
}
