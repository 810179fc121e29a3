/*
 * Push initializer that registers a HuaweiPushService built from the given context with
 * PushManager2 under the key HMS, the same key HwMessageService reports tokens with.
 */
package io.belvinor.android.push.huawei

import android.content.Context
import androidx.annotation.Keep
import push.PushInitializer
import push.PushManager2
import push2.HuaweiPushService

@Keep
class HwPushInitializer : PushInitializer {

    override fun initialize(context: Context) {
        PushManager2.registerClient(
            "HMS",
            HuaweiPushService(context)
        )
    }

}
