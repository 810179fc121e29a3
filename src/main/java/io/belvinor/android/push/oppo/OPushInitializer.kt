/*
 * Initializes the Heytap push SDK, passing whether the app is debuggable. Only on devices that
 * report push support does it create two notification channels and register an OppoPushService
 * under the key OPPO with PushManager; otherwise nothing is registered after init.
 */
package io.belvinor.android.push.oppo

import android.content.Context
import androidx.annotation.Keep
import com.heytap.msp.push.HeytapPushManager
import push4.OppoPushService
import push.PushInitializer
import push.PushManager
import push.createNotificationChannel
import push.isDebuggable

@Keep
class OPushInitializer : PushInitializer {
    override fun initialize(context: Context) {
        HeytapPushManager.init(context, context.isDebuggable())
        if (HeytapPushManager.isSupportPush(context)) {
            context.createNotificationChannel("oppo_notification", "消息提醒")
            context.createNotificationChannel("oppo_news", "公告")
            PushManager.registerClient("OPPO", OppoPushService(context))
        }
    }
}
