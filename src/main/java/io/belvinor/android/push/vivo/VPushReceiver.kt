/*
 * Receives the vivo registration id and logs it, then inside PushManager.post stores it under
 * reg_id_vivo before reporting it to PushManager under VIVO2, the key VPushInitializer registers
 * with.
 */
package io.belvinor.android.push.vivo

import android.content.Context
import androidx.annotation.Keep
import com.vivo.push.sdk.OpenClientPushMessageReceiver
import push.PushLogger
import push.PushManager

@Keep
class VPushReceiver : OpenClientPushMessageReceiver() {
    override fun onReceiveRegId(context: Context, regId: String) {
        PushLogger.logInfo("vivo push reg id: $regId")
        PushManager.post {
            PushManager.putPreference("reg_id_vivo", regId)
            PushManager.onRegIdReceived("VIVO2", regId)
        }
    }
}
