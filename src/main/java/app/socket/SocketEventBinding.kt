package app.socket

import android.os.Handler
import android.os.Looper
import io.socket.client.Socket
import io.socket.emitter.Emitter
import java.util.HashMap

/**
 * A set of event callbacks for one socket: bind() registers them, unbind() removes the same
 * listener instances again.
 */
abstract class SocketEventBinding(private val socket: Socket) {

    protected abstract val callbacks: HashMap<String, Emitter.Listener>

    private val handler = Handler(Looper.getMainLooper())

    fun bind() {
        callbacks.forEach { (event, listener) -> socket.on(event, listener) }
    }

    fun unbind() {
        callbacks.forEach { (event, listener) -> socket.off(event, listener) }
    }

    /**
     * Socket callbacks arrive on the socket's thread; the work runs on the main thread.
     */
    protected fun execute(action: () -> Unit) {
        handler.post(ActionRunnable(action))
    }
}
