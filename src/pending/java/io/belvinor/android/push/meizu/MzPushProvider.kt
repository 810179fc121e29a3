/*
 * Registers a FlymeHandler under the name "FLYME" with PushManager at provider start-up.
 */
package io.belvinor.android.push.meizu

import android.content.Context
import com.meizu.cloud.pushsdk.util.MzSystemUtils
import io.belvinor.android.push.core.IPushProvider
import io.belvinor.android.push.core.PushManager

/**
 * 魅族推送初始化
 */
class MzPushProvider : IPushProvider() {
    override fun initPush(context: Context) {
        // On devices that MzSystemUtils does not report as Meizu, nothing is registered.
        if (MzSystemUtils.isBrandMeizu(context)) {
            PushManager.register("FLYME", FlymeHandler(context))
        }
    }
}
