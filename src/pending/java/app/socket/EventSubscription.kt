package app.socket

import io.socket.client.Socket
import java.util.HashMap
import io.socket.emitter.Emitter
import kotlin.reflect.KClass

class EventSubscription<T : Any>(
    socket: Socket,
    private val deserializer: JsonDeserializer,
    private val eventName: String,
    private val type: KClass<T>,
    private val onEvent: (T) -> Unit,
) : SocketEventBinding(socket) {

    /**
     * This is a single entry keyed by eventName that routes every payload through handle.
     */
    override val callbacks: HashMap<String, Emitter.Listener> = hashMapOf(
        eventName to Emitter.Listener { args -> handle(args) }
    )

    private fun handle(args: Array<out Any?>?) {
        // Deserialize failures are logged and dropped, so onEvent only ever receives non-null
        // values.
        execute {
            val result = runCatching { deserializer.deserialize(args, type) }
            result.exceptionOrNull()?.let { SocketLogger.error("deserialize data failed", it) }
            if (result.isSuccess) {
                onEvent(result.getOrNull() ?: return@execute)
            }
        }
    }
}
