/*
 * Receives callbacks from the Getui SDK service and moves two of them onto the main thread. A new
 * client id is stored under "gtpushRegId", then pushService().register() runs. Each transmitted
 * message is first passed to pushService().onTransmitMessage. Its payload text is then sent in an
 * Intent under the "pushContent" extra, the key PushHandleService reads. The other callbacks only
 * log or do nothing.
 */
package com.weltatix.jike.push.gt

import android.content.Context
import android.content.Intent
import com.igexin.sdk.GTIntentService
import com.igexin.sdk.message.GTCmdMessage
import com.igexin.sdk.message.GTNotificationMessage
import com.igexin.sdk.message.GTTransmitMessage
import com.weltatix.jike.core.AppCore
import com.weltatix.jike.core.log.Logger
import com.weltatix.jike.core.util.IntentUtils

/**
 * 个推的接收消息服务
 */
class GtPushMessageService : GTIntentService() {

    override fun onNotificationMessageClicked(context: Context?, message: GTNotificationMessage?) {
        // do nothing
    }

    override fun onNotificationMessageArrived(context: Context?, message: GTNotificationMessage?) {
        // do nothing
    }

    override fun onReceiveServicePid(context: Context, pid: Int) {
        // do nothing
    }

    override fun onReceiveClientId(context: Context, clientId: String) {
        Logger.withTag("jikepush").info("gt push client id $clientId")
        AppCore.mainHandler().post(ClientIdTask(clientId))
    }

    override fun onReceiveMessageData(context: Context, gtTransmitMessage: GTTransmitMessage) {
        val payload = gtTransmitMessage.payload
        // Kotlin's String(ByteArray) decodes the bytes as UTF-8.
        val content = String(payload)
        Logger.withTag("jikepush").info("receive message data: $content")

        AppCore.mainHandler().post(TransmitMessageTask(gtTransmitMessage, content, context))
    }

    override fun onReceiveOnlineState(context: Context, online: Boolean) {
        Logger.withTag("jikepush").info("onReceiveOnlineState $online")
    }

    override fun onReceiveCommandResult(context: Context, gtCmdMessage: GTCmdMessage) {
        // do nothing
    }

    private class ClientIdTask internal constructor(private val clientId: String) : Runnable {

        override fun run() {
            // The put comes before register() inside the same main-thread task, so the new id is
            // already stored when registration starts.
            AppCore.storeService().put("gtpushRegId", clientId)
            AppCore.pushService().register()
        }
    }

    private class TransmitMessageTask internal constructor(private val message: GTTransmitMessage, private val content: String, private val context: Context) : Runnable {

        override fun run() {
            AppCore.pushService().onTransmitMessage(message)
            // The payload is decoded once in onReceiveMessageData, and this task only forwards the
            // resulting text, so receivers of the Intent get a plain string rather than bytes.
            val intent = Intent("com.weltatix.jike.action.PUSH_HANDLE")
            intent.putExtra("pushContent", content)
            IntentUtils.send(context, intent)
        }
    }
}
