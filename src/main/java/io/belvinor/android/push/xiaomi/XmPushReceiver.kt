/*
 * Bridges Xiaomi push callbacks to PushManager: pass-through messages are only logged, and arrived
 * and clicked notifications forward their content and notify id. A successful register command
 * stores the reg id under reg_id_xiaomi and reports it under XIAOMI inside PushManager.post, in
 * the same order as the vivo receiver.
 */
package io.belvinor.android.push.xiaomi

import android.content.Context
import com.xiaomi.mipush.sdk.MiPushCommandMessage
import com.xiaomi.mipush.sdk.MiPushMessage
import com.xiaomi.mipush.sdk.PushMessageReceiver
import push.PushLogger
import push.PushManager

class XmPushReceiver : PushMessageReceiver() {
    override fun onReceivePassThroughMessage(context: Context, miPushMessage: MiPushMessage) {
        PushLogger.logInfo("onReceivePassThroughMessage $miPushMessage")
    }

    override fun onNotificationMessageClicked(context: Context, miPushMessage: MiPushMessage) {
        PushLogger.logInfo("onNotificationMessageClicked $miPushMessage")
        PushManager.onNotificationClicked(context, miPushMessage.content, miPushMessage.notifyId, true)
    }

    override fun onNotificationMessageArrived(context: Context, miPushMessage: MiPushMessage) {
        PushLogger.logInfo("onNotificationMessageArrived $miPushMessage")
        PushManager.onNotificationArrived(context, miPushMessage.content, miPushMessage.notifyId)
    }

    override fun onReceiveRegisterResult(context: Context, miPushCommandMessage: MiPushCommandMessage) {
        val command = miPushCommandMessage.command
        // Takes the first command argument as the reg id; a null list and an empty list both yield
        // an empty string, so arg is never null.
        val arg = miPushCommandMessage.commandArguments?.run {
            if (isNotEmpty()) get(0) else ""
        }.orEmpty()
        if (command == "register" &&
            miPushCommandMessage.resultCode == 0L
        ) {
            PushLogger.logInfo("xiaomi push reg id: $arg")
            PushManager.post {
                PushManager.putPreference("reg_id_xiaomi", arg)
                PushManager.onRegIdReceived("XIAOMI", arg)
            }
        }
    }
}
