/*
 * Initializes the Heytap push SDK. Only when the SDK reports push support does it create two
 * notification channels and register an OppoHandler under the name "OPPO".
 */
package io.belvinor.android.push.oppo

import android.content.Context
import com.heytap.msp.push.HeytapPushManager
import io.belvinor.android.push.core.IPushProvider
import io.belvinor.android.push.core.PushManager
import io.belvinor.android.push.core.PushUtils

/**
 * Oppo 推送初始化
 */
class OPushProvider : IPushProvider() {
    override fun initPush(context: Context) {
        // The debug flag comes from PushUtils.isDebug, and init runs before the support check.
        HeytapPushManager.init(context, PushUtils.isDebug(context))
        if (HeytapPushManager.isSupportPush()) {
            // Both channels are created before the handler is registered.
            PushUtils.createNotificationChannel(context, "oppo_notification", "消息提醒")
            PushUtils.createNotificationChannel(context, "oppo_news", "公告")
            PushManager.register("OPPO", OppoHandler(context))
        }
    }
}
