package app.socket

import io.reactivex.Observable
import io.socket.client.IO
import io.socket.emitter.Emitter
import io.socket.engineio.client.Transport
import kotlin.reflect.KClass

class SocketConnection(
    uri: String,
    options: Options,
    headerHandler: HeaderHandler,
    private val deserializer: JsonDeserializer,
) {
    private val socket = IO.socket(uri, options.toIoOptions())

    init {
        // This is registered in init, before connect() can be called, so the first transport
        // already gets the headers.
        socket.io().on("transport", HeadersListener(headerHandler))
        ConnectionLogger(uri, socket).bind()
    }

    fun connect() {
        socket.connect()
    }

    fun disconnect() {
        socket.disconnect()
    }

    /**
     * Each subscriber registers its own listener, and disposal passes that same listener instance
     * to socket.off.
     */
    fun <T : Any> subscribe(event: String, type: KClass<T>): Observable<T> {
        return Observable.create<T> { emitter ->
            val listener = Emitter.Listener { args ->
                val result = runCatching { deserializer.deserialize(args, type) }
                // Deserialize failures are logged and skipped; no error reaches the emitter.
                result.exceptionOrNull()?.let { SocketLogger.error("deserialize data failed", it) }
                if (result.isSuccess) {
                    // A null result returns without emitting anything.
                    emitter.onNext(result.getOrNull() ?: return@Listener)
                }
            }
            socket.on(event, listener)
            emitter.setCancellable {
                socket.off(event, listener)
            }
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
    ) : Emitter.Listener {

        override fun call(vararg args: Any?) {
            val engine = args.firstOrNull() as? Transport ?: return

            engine.on(
                "requestHeaders",
                Emitter.Listener { args ->
                    val map = args.firstOrNull() as? MutableMap<String, List<String>> ?: return@Listener
                    // putAll overwrites existing keys, so the handler's header values replace any
                    // already in the map.
                    map.putAll(headerHandler.getRequestHeaders())
                }
            )
            engine.on(
                "responseHeaders",
                Emitter.Listener { args ->
                    val map = args.firstOrNull() as? Map<String, List<String>> ?: return@Listener
                    headerHandler.onResponseHeaders(map)
                }
            )
        }
    }
}
