/*
 * Registers a XiaomiPushService under the key XIAOMI without any device support check, unlike the
 * OPPO and vivo initializers.
 */
package io.belvinor.android.push.xiaomi

import android.content.Context
import androidx.annotation.Keep
import push.PushInitializer
import push.PushManager
import xiaomi.XiaomiPushService

@Keep
class XmPushInitializer : PushInitializer {
    override fun initialize(context: Context) {
        PushManager.registerClient("XIAOMI", XiaomiPushService(context))
    }
}
