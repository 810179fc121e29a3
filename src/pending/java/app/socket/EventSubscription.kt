package app.socket

import iz.c0_2
import java.util.HashMap
import jz.a_2
import kotlin.reflect.KClass

class EventSubscription<T : Any>(
    socket: c0_2,
    private val deserializer: JsonDeserializer,
    private val eventName: String,
    private val type: KClass<T>,
    private val onEvent: (T) -> Unit,
) : SocketEventBinding(socket) {

    /**
     * This is a single entry keyed by eventName that routes every payload through handle.
     */
    override val callbacks: HashMap<String, a_2.a_3> = hashMapOf(
        eventName to a_2.a_3 { args -> handle(args) }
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
