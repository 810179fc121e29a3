/*
 * Meizu push receiver that turns notification arrivals and clicks into PushManager2 calls, passing
 * the payload parsed from the self-defined content together with the notification id. Registration
 * results store and report non-empty push IDs on the main thread under FLYME, the key
 * MzPushInitializer registers with. Deletion, switch, unregister, tag and alias callbacks are only
 * logged.
 */
package io.belvinor.android.push.meizu

import android.content.Context
import android.net.Uri
import com.meizu.cloud.pushsdk.MzPushMessageReceiver
import com.meizu.cloud.pushsdk.handler.MzPushMessage
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus
import push.PushLogger
import push.PushManager2

class MzPushReceiver : MzPushMessageReceiver() {

    // 自定义内容按 URI 解析，取其中的 payload 参数
    private fun getPayload(mzPushMessage: MzPushMessage): String {
        // The self-defined content is parsed as a URI, so content ending in ?payload=abc yields
        // abc. Without that parameter the result is an empty string, which is passed on unchanged.
        val uri = Uri.parse(mzPushMessage.selfDefineContentString)
        return uri.getQueryParameter("payload") ?: ""
    }

    // 消息到达
    override fun onNotificationArrived(context: Context, mzPushMessage: MzPushMessage) {
        PushLogger.logDebug("onNotificationArrived $mzPushMessage")

        // Arrival is reported with the message's own notifyId, while the landing activity always
        // passes 0.
        PushManager2.onNotificationArrived(
            context,
            getPayload(mzPushMessage),
            mzPushMessage.notifyId
        )
    }

    // 消息被点击
    override fun onNotificationClicked(context: Context, mzPushMessage: MzPushMessage) {
        PushLogger.logDebug("onNotificationClicked $mzPushMessage")

        // Passes false as the last argument, where PushLandActivity passes true; the payload comes
        // from the same URI parsing as for arrival.
        PushManager2.onNotificationClicked(
            context,
            getPayload(mzPushMessage),
            mzPushMessage.notifyId,
            false
        )
    }

    // 消息已删除
    override fun onNotificationDeleted(context: Context, mzPushMessage: MzPushMessage) {
        // A deleted notification is only logged, and PushManager2 is not told about it.
        PushLogger.logDebug("onNotificationDeleted $mzPushMessage")
    }

    // 推送开关状态回调
    override fun onPushStatus(context: Context, status: PushSwitchStatus) {
        PushLogger.logDebug("onPushStatus $status")
    }

    // 注册状态回调
    override fun onRegisterStatus(context: Context, registerStatus: RegisterStatus) {
        // A null or empty pushId (a failed registration) is neither stored nor reported; any other
        // is stored and reported under the key FLYME that MzPushInitializer registered.
        val regId = registerStatus.pushId ?: ""
        PushLogger.logDebug("meizu push reg id: $regId")
        if (regId.isEmpty()) return
        // The preference write and the report run together in one posted main-thread task, with
        // the write first.
        PushManager2.postToMain {
            PushManager2.putPreference("reg_id_meizu", regId)
            PushManager2.onRegIdReceived("FLYME", regId)
        }
    }

    // 退订状态回调
    override fun onUnRegisterStatus(context: Context, status: UnRegisterStatus) {
        PushLogger.logDebug("onUnRegisterStatus $status")
    }

    // 订阅标签结果回调
    override fun onSubTagsStatus(context: Context, status: SubTagsStatus) {
        PushLogger.logDebug("onSubTagsStatus $status")
    }

    /**
     * Alias subscription results are only logged, like the tag and switch callbacks above.
     */
    override fun onSubAliasStatus(context: Context, status: SubAliasStatus) {
        PushLogger.logDebug("onSubAliasStatus $status")
    }

}
