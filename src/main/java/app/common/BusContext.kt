/*
 * Supplies the application, debug flag and subscriber indexes that BusManager.initialize reads.
 */
package app.common

import android.app.Application
import org.greenrobot.eventbus.meta.SubscriberInfoIndex

interface BusContext {

    val application: Application

    val isDebug: Boolean

    val eventBusIndexList: List<SubscriberInfoIndex>
}
