/*
 * Turns a MessageContent into a WeChat media message, sends it for the subclass's scene, and
 * reports the result to one ShareListener. share stores the listener and registers with
 * WxResponseDispatcher before anything can fail, so each later exit goes through dispatch, which
 * clears both. A build error or a rejected send ends the share at once; otherwise handleResp ends
 * it when WeChat's reply arrives.
 */
package app.share.content

import android.app.Activity
import android.content.Context
import app.wxapi.WxApiHolder
import app.wxapi.WxResponseDispatcher
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXEmojiObject
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXMusicObject
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import share.ShareListener
import share.SharePlatform
import share.failure

/**
 * Sends a MessageContent to WeChat in the given scene (SendMessageToWX.Req.WXSceneSession = 0,
 * WXSceneTimeline = 1). The reply comes back through WxResponseDispatcher; one share at a time.
 */
abstract class WeChatShareHandler(private val scene: Int) : SharePlatform<MessageContent>(),
    WxResponseDispatcher.RespHandler {

    /**
     * Non-null while a share waits for its result; it blocks a second share until dispatch clears
     * it.
     */
    private var pendingListener: ShareListener? = null

    override fun isAvailable(context: Context): Boolean =
        WxApiHolder.getWxApi(context).isWXAppInstalled

    override fun share(activity: Activity, value: MessageContent, listener: ShareListener) {
        // A share already in flight rejects the new listener without touching the pending one.
        if (pendingListener != null) {
            listener.onError(failure("流程有误"))
            return
        }
        // Must be set before buildMessage, because the failure path reports through dispatch,
        // which reads this field.
        pendingListener = listener
        WxResponseDispatcher.addRespHandler(this)
        val wxMessage = try {
            buildMessage(activity, value)
        } catch (e: Exception) {
            dispatch { it.onError(failure("分享失败")) }
            return
        }
        val req = SendMessageToWX.Req().apply {
            // A unique tag per request, e.g. a Link content gives "Link" followed by the current
            // milliseconds.
            transaction = "${value::class.java.simpleName}${System.currentTimeMillis()}"
            message = wxMessage
            scene = this@WeChatShareHandler.scene
        }
        // WeChat refused the request, so no reply will come and the share ends here.
        if (!WxApiHolder.getWxApi(activity).sendReq(req)) {
            dispatch { it.onError(failure("发送失败")) }
        }
    }

    override fun handleResp(resp: BaseResp) {
        // Other reply types are ignored, and the handler stays registered for the share reply.
        if (resp !is SendMessageToWX.Resp) return
        dispatch { l ->
            when (resp.errCode) {
                BaseResp.ErrCode.ERR_OK -> l.onSuccess()
                BaseResp.ErrCode.ERR_USER_CANCEL -> l.onCancel()
                else -> l.onError(failure(resp.errStr ?: "分享失败"))
            }
        }
    }

    /**
     * Clears the state before calling the listener, so the listener can start another share right
     * away.
     */
    private fun dispatch(action: (ShareListener) -> Unit) {
        val listener = pendingListener
        pendingListener = null
        WxResponseDispatcher.removeRespHandler(this)
        listener?.let(action)
    }

    private fun buildMessage(context: Context, content: MessageContent): WXMediaMessage {
        return when (content) {
            is MessageContent.Text -> WXMediaMessage(WXTextObject(content.content)).apply {
                description = content.content
            }
            is MessageContent.Image -> WXMediaMessage(WXImageObject().apply {
                // WeChat gets a file path, so the image is written to a file first.
                imagePath = content.image.toFile(context, true).absolutePath
            })
            is MessageContent.Link -> WXMediaMessage(WXWebpageObject(content.url)).apply {
                title = content.title
                description = content.summary
                // Link and Music thumbnails are optional; Emoji and MiniProgram always need one.
                content.thumb?.let { thumbData = it.toBytes() }
            }
            is MessageContent.Emoji -> WXMediaMessage(WXEmojiObject(content.image.toFile(context, true).absolutePath)).apply {
                thumbData = content.thumb.toBytes()
            }
            is MessageContent.Music -> WXMediaMessage(WXMusicObject().apply {
                musicUrl = content.url
                musicDataUrl = content.musicDataUrl
            }).apply {
                title = content.title
                description = content.summary
                content.thumb?.let { thumbData = it.toBytes() }
            }
            is MessageContent.MiniProgram -> WXMediaMessage(WXMiniProgramObject().apply {
                webpageUrl = content.webPageUrl
                userName = content.userName
                path = content.path
                // Maps the enum to WeChat's number, e.g. TEST becomes 1.
                miniprogramType = content.type.wxType
            }).apply {
                title = content.title
                description = content.desc
                thumbData = content.thumb.toBytes()
            }
        }
    }
}
