/*
 * Turns dual-SIM order check results into a KingStatus and delivers it to the callback. attach
 * posts the manager's current result and then registers for changes; change and network-change
 * events go through the same mapping, and null results are skipped.
 */
package app.sdk

import android.os.Handler
import android.os.Looper
import dualsim.common.IKingCardInterface
import dualsim.common.OrderCheckResult

internal class JalmeRexListener(private val callback: (KingStatus) -> Unit) : IKingCardInterface.OnChangeListener {

    /**
     * Posting through a main-looper handler means the callback runs on the main thread, whatever
     * thread the listener is called on.
     */
    private val handler = Handler(Looper.getMainLooper())

    private fun postStatus(result: OrderCheckResult?) {
        if (result == null) return
        // AVAILABLE needs jalmerex == 1 and state "ACTIVESUCC". Jalmerex 1 with any other state is
        // UNAVAILABLE, and anything else is UNKNOWN.
        val status = when {
            result.jalmerex == 1 && result.stateTag == "ACTIVESUCC" -> KingStatus.AVAILABLE
            result.jalmerex == 1 -> KingStatus.UNAVAILABLE
            else -> KingStatus.UNKNOWN
        }
        handler.post { callback.invoke(status) }
    }

    override fun onChanged(result: OrderCheckResult?) {
        postStatus(result)
    }

    override fun onNetworkChanged(result: OrderCheckResult?) {
        postStatus(result)
    }

    fun attach(manager: IKingCardInterface) {
        postStatus(manager.result)
        // The current result is posted before registering, so the caller gets a starting status
        // without waiting for a change.
        manager.registerOnChangeListener(this)
    }
}
