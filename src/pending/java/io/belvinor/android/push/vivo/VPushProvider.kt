/*
 * Registers a BrinoNorCallback under the key "VIVO2" with PageAdapter, but only when the vivo
 * PushClient reports that the device supports its push service.
 */
package io.belvinor.android.push.vivo

import android.content.Context
import com.vivo.push.PushClient
import io.belvinor.android.push.core.IPushProvider
import io.belvinor.android.push.core.PageAdapter

class VPushProvider : IPushProvider() {
    override fun initPush(context: Context) {
        if (PushClient.getInstance(context).isSupport) {
            PageAdapter.register("VIVO2", BrinoNorCallback(context))
        }
    }
}
