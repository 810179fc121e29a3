/*
 * Builds a BusContext from three arguments; the anonymous object's getters hand back the same
 * captured values on every read, with no checks or conversion.
 */
package app.common

import android.app.Application
import org.greenrobot.eventbus.meta.SubscriberInfoIndex

fun create(application: Application, isDebug: Boolean, eventBusIndexList: List<SubscriberInfoIndex>): BusContext {
    return object : BusContext {
        override val application: Application
            get() = application
        override val isDebug: Boolean
            get() = isDebug

        override val eventBusIndexList: List<SubscriberInfoIndex>
            get() = eventBusIndexList
    }
}
