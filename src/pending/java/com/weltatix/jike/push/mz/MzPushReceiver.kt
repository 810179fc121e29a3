/*
 * Receives Meizu push callbacks. Registration status, notification arrival and notification click
 * are forwarded to the push service on the task service. Unregister, tag, alias, switch-status and
 * delete results are only logged. Notifications are built with no sound, a one-entry zero
 * vibration pattern and the app's own small icon. On arrival, the extra query parameter of the
 * message's self-defined content is handed on as the payload, together with the notify ID.
 */
package com.weltatix.jike.push.mz

import android.content.Context
import android.net.Uri
import com.meizu.cloud.pushsdk.MzPushMessageReceiver
import com.meizu.cloud.pushsdk.handler.MzPushMessage
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus
import com.weltatix.jike.core.Global
import com.weltatix.jike.core.log.Logger

class MzPushReceiver : MzPushMessageReceiver() {
    /**
     * Left empty; the push ID is stored from onRegisterStatus instead.
     */
    override fun onRegister(context: Context, pushId: String) {
    }

    override fun onUnRegister(context: Context, success: Boolean) {
    }

    override fun onPushStatus(context: Context, switchStatus: PushSwitchStatus) {
        Logger.tag("rgpush").info(switchStatus.toString())
    }

    override fun onRegisterStatus(context: Context, registerStatus: RegisterStatus) {
        Logger.tag("rgpush").info(registerStatus.toString())
        // Each call with a non-empty pushId overwrites mzpushRegId with it, then announces
        // the change.
        if (registerStatus.pushId.isNullOrEmpty()) return
        Global.taskService().execute {
            Global.storeService().put("mzpushRegId", registerStatus.pushId)
            Global.pushService().onRegIdChanged()
        }
    }

    override fun onUnRegisterStatus(context: Context, unRegisterStatus: UnRegisterStatus) {
        Logger.tag("rgpush").info(unRegisterStatus.toString())
    }

    override fun onSubTagsStatus(context: Context, subTagsStatus: SubTagsStatus) {
        Logger.tag("rgpush").info(subTagsStatus.toString())
    }

    override fun onSubAliasStatus(context: Context, aliasStatus: SubAliasStatus) {
        Logger.tag("rgpush").info(aliasStatus.toString())
    }

    /**
     * The vibration pattern holds a single zero entry, and the sound is set to null.
     */
    override fun onUpdateNotificationBuilder(builder: PushNotificationBuilder) {
        builder.setmVibratePattern(longArrayOf(0L))
        builder.setmNotificationsound(null)
        builder.setmStatusbarIcon(R.drawable.mz_push_notification_small_icon)
    }

    override fun onNotificationArrived(context: Context, msg: MzPushMessage) {
        Logger.tag("rgpush").info("onNotificationArrived " + msg)
        Global.taskService().execute {
            Global.pushService().onMessageArrived(msg)
            Global.pushService().handleNotificationArrived(context, parseExtra(msg), msg.notifyId)
        }
    }

    /**
     * A click is only reported through onMessageClicked; no handle call follows, unlike on
     * arrival.
     */
    override fun onNotificationClicked(context: Context, msg: MzPushMessage) {
        Logger.tag("rgpush").info("onNotificationClicked " + msg)
        Global.taskService().execute {
            Global.pushService().onMessageClicked(msg)
        }
    }

    override fun onNotificationDeleted(context: Context, msg: MzPushMessage) {
        Logger.tag("rgpush").info("onNotificationDeleted " + msg)
    }

    private fun parseExtra(msg: MzPushMessage): String {
        return (Uri.parse(msg.selfDefineContentString).getQueryParameter("extra")) ?: ""
    }
}
