/*
 * Drives the vivo push client behind the PushClient2 start and stop contract and logs each on or
 * off state code, treating 0 as success and any other code as an error. getRegId returns the
 * client's current id and caches it under "reg_id_vivo", or falls back to that cached value when
 * the client reports none.
 */
package brinonor

import android.content.Context
import com.vivo.push.PushClient
import com.vivo.push.util.VivoPushException
import push.PushClient2
import push.PushLogger
import push.PushManager2

class BrinoNorProvider(context: Context) : PushClient2(context) {
    /**
     * True once start has got through turnOnPush. The manifest check runs only while this is
     * false, and stop does nothing while it is false.
     */
    private var pushTurnedOn = false

    override fun start() {
        try {
            val pushClient = PushClient.getInstance(context)
            if (!pushTurnedOn) {
                pushClient.checkManifest()
            }
            pushClient.initialize()
            pushClient.turnOnPush { state: Int -> logPushState(true, state) }
            pushTurnedOn = true
        } catch (e: VivoPushException) {
            // An exception leaves pushTurnedOn unchanged, so the next start repeats the manifest
            // check.
            PushLogger.instance.logError(null, e)
        }
    }

    override fun stop() {
        if (!pushTurnedOn) {
            return
        }
        PushClient.getInstance(context).turnOffPush { state: Int -> logPushState(false, state) }
        pushTurnedOn = false
    }

    private fun logPushState(newState: Boolean, state: Int) {
        val logStr = "vivo push turn ${if (newState) "on" else "off"}, new state: $state"
        if (state == 0) PushLogger.instance.logInfo(logStr) else PushLogger.instance.logError(logStr)
    }

    override fun getRegId(): String {
        var regId: String = PushClient.getInstance(context).regId ?: ""
        if (regId.isEmpty()) {
            regId = PushManager2.instance.getPreferenceString("reg_id_vivo")
        } else {
            PushManager2.instance.putPreference("reg_id_vivo", regId)
        }
        return regId
    }

    companion object
}
