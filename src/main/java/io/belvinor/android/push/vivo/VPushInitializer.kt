/*
 * Registers a BrinoNorProvider with PushManager under the key VIVO2 only when the vivo PushClient
 * reports support, the same key VPushReceiver uses when reporting a reg id.
 */
package io.belvinor.android.push.vivo

import android.content.Context
import androidx.annotation.Keep
import com.vivo.push.PushClient
import push.PushInitializer
import push.PushManager
import brinonor.BrinoNorProvider

@Keep
class VPushInitializer : PushInitializer {
    override fun initialize(context: Context) {
        if (PushClient.getInstance(context).isSupport) {
            PushManager.registerClient("VIVO2", BrinoNorProvider(context))
        }
    }
}
