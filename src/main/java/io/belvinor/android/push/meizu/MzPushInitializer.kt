/*
 * Push initializer that registers a MeizuPushService under the key FLYME only when MzSystemUtils
 * reports a Meizu-brand device, and registers nothing on other devices.
 */
package io.belvinor.android.push.meizu

import android.content.Context
import androidx.annotation.Keep
import com.meizu.cloud.pushsdk.util.MzSystemUtils
import app.push.MeizuPushService
import push.PushInitializer
import push.PushManager2

@Keep
class MzPushInitializer : PushInitializer {

    override fun initialize(context: Context) {
        if (MzSystemUtils.isBrandMeizu(context)) {
            PushManager2.registerClient(
                "FLYME",
                MeizuPushService(context)
            )
        }
    }

}
