package com.weltatix.jike.global.event

/**
 * The app's event bus as the newer code names it: events go to, and subscribers register on, the default bus that
 * global.EventBusHelper registers subscribers on.
 */
object EventBus {

    @JvmStatic
    fun post(event: Any) = org.greenrobot.eventbus.EventBus.getDefault().post(event)

    @JvmStatic
    fun register(subscriber: Any) = org.greenrobot.eventbus.EventBus.getDefault().register(subscriber)

    @JvmStatic
    fun unregister(subscriber: Any) = org.greenrobot.eventbus.EventBus.getDefault().unregister(subscriber)
}
