package jk

import org.greenrobot.eventbus.EventBus

/** Posts an event to the app's bus (the default EventBus that EventBusHelper registers on). */
object AppEventBus {
    fun post(event: Any) = EventBus.getDefault().post(event)
}
