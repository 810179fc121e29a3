/*
 * Wraps one EventBus for app-wide posting and subscribing, and ties subscribers that expose a
 * context to that context's lifetime. initialize must run before any other call, since all of them
 * read the lateinit bus. Subscribers added through register are tracked per context, and
 * destroying the matching activity unregisters them all and drops the entry. unregister leaves
 * that entry in place, while unregisterFromActivity removes the subscriber from it.
 */
package app.common

import android.app.Activity
import android.util.SparseArray
import app.lifecycle2.ActivityLifecycleListener
import app.logging.LogForest
import app.util.unwrapContext
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList

object BusManager {

    @JvmStatic
    val subscribers = SparseArray<ArrayList<ContextProvider>>()

    private lateinit var bus: EventBus

    @JvmStatic
    fun unregister(subscriber: Any?) {
        unregisterIfRegistered(subscriber)
    }

    @JvmStatic
    fun initialize(busContext: BusContext) {
        // In debug builds, exceptions thrown by subscriber methods propagate instead of being
        // caught and logged by EventBus.
        val builder = EventBus.builder().throwSubscriberException(busContext.isDebug)
        busContext.eventBusIndexList.forEach {
            builder.addIndex(it)
        }
        bus = builder.build()

        busContext.application.registerActivityLifecycleCallbacks(object : ActivityLifecycleListener {
            override fun onActivityDestroyed(activity: Activity) {
                val hashCode = activity.hashCode()
                subscribers[hashCode]?.forEach {
                    unregister(it)
                }
                subscribers.remove(hashCode)
            }
        })
    }

    @JvmStatic
    fun post(event: Any) {
        LogForest.tag("Bus").debug("post event ${event.javaClass.canonicalName}")
        bus.post(event)
    }

    @JvmStatic
    fun postSticky(event: Any) {
        bus.postSticky(event)
    }

    @JvmStatic
    fun register(subscriber: Any?) {
        // A null or already-registered subscriber yields null here, so it is neither registered
        // again nor added to subscribers a second time.
        subscriber?.let {
            if (!bus.isRegistered(it)) {
                bus.register(it)
                it
            } else null
        }?.also {
            if (it is ContextProvider) {
                // Cleanup on destroy looks this key up by activity.hashCode(), so a subscriber is
                // cleaned up there only when its unwrapped context is that activity.
                val hashCode = it.context.unwrapContext().hashCode()
                if (subscribers.indexOfKey(hashCode) < 0) {
                    subscribers.put(hashCode, ArrayList())
                }
                subscribers[hashCode]?.add(it)
            }
        }
    }

    @JvmStatic
    fun <T> getStickyEvent(eventType: Class<T>): T {
        return bus.getStickyEvent(eventType)
    }

    @JvmStatic
    fun <T> removeStickyEvent(eventType: Class<T>): T? {
        return bus.removeStickyEvent(eventType)
    }

    @JvmStatic
    fun unregisterFromActivity(subscriber: Any?) {
        subscriber?.let {
            if (bus.isRegistered(it)) {
                bus.unregister(it)
                it
            } else null
        }?.also {
            if (it is ContextProvider) {
                val hashCode = it.context.unwrapContext().hashCode()
                subscribers[hashCode]?.remove(it)
            }
        }
    }

    @JvmStatic
    private fun unregisterIfRegistered(subscriber: Any?) {
        if (subscriber != null && bus.isRegistered(subscriber)) {
            bus.unregister(subscriber)
        }
    }
}
