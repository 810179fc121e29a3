package liveutil

import android.view.View
import com.weltatix.jike.library.data.server.meta.live.LiveRoom
import java.util.concurrent.CopyOnWriteArrayList
import xd.LiveEvent

/**
 * The live rooms' event stream on this device: the room connection (a push channel, outside the app) hands each event
 * in under its type ("CHAT", "DELETE_CHAT" ...), and the views of the room it belongs to receive it.
 */
object LiveEventStream {
    val observers = CopyOnWriteArrayList<Pair<String, (LiveEvent<*>) -> Unit>>()

    fun post(type: String, event: LiveEvent<*>) {
        observers.filter { it.first == type }.forEach { it.second(event) }
    }
}

/** Hands this view the events of one type for its room while it is attached. */
inline fun <reified T : LiveEvent<*>> View.observeLiveEvent(live: LiveRoom, type: String, crossinline action: (T) -> Unit) {
    val observer: Pair<String, (LiveEvent<*>) -> Unit> = type to { event -> if (event is T && event.showId == live.id) action(event) }
    LiveEventStream.observers.add(observer)
    addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) = Unit

        override fun onViewDetachedFromWindow(v: View) {
            removeOnAttachStateChangeListener(this)
            LiveEventStream.observers.remove(observer)
        }
    })
}
