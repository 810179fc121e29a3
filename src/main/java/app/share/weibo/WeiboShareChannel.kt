/*
 * Shares content to Weibo in two steps across an activity. share stores the listener and content
 * in this singleton's pending fields and starts WeiboShareActivity. buildMessage later turns the
 * pending content into a WeiboMultiMessage, and finish delivers one callback to the pending
 * listener and clears both fields. Only one share can be in flight, and isAvailable only checks
 * that the Weibo app is installed.
 */
package app.share.weibo

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import com.sina.weibo.sdk.api.MultiImageObject
import com.sina.weibo.sdk.api.TextObject
import com.sina.weibo.sdk.api.WebpageObject
import com.sina.weibo.sdk.api.WeiboMultiMessage
import io.belvinor.android.sso.share.weibo.WeiboShareActivity
import share.ShareListener
import share.SharePlatform
import share.failure
import weibo.WeiboApiHolder

object WeiboShareChannel : SharePlatform<WeiboShareContent>() {

    override fun isAvailable(context: Context): Boolean {
        return WeiboApiHolder.getApi(context).isWBAppInstalled
    }

    /**
     * Set by share and cleared only by finish; while it is non-null, new shares are rejected.
     */
    private var pendingListener: ShareListener? = null

    /**
     * The content that buildMessage reads; it is null outside a share.
     */
    private var pendingMessage: WeiboShareContent? = null

    fun buildMessage(context: Context): WeiboMultiMessage {
        val message = WeiboMultiMessage()
        // Copied to a local val so each when branch can smart-cast it, which a mutable property
        // would not allow.
        val currentMessage = pendingMessage
        val content: String
        // Every branch assigns content exactly once. A null pending message falls to else and
        // produces a message with empty text and no media.
        when (currentMessage) {
            is WeiboShareContent.Image -> {
                content = currentMessage.content
                val imageObject = MultiImageObject()
                // From Android 11 (R) on, images go out as content URIs from the
                // "<package>.fileprovider" authority, and earlier versions use file URIs.
                // getUriForFile throws if no provider with that authority covers the file.
                imageObject.imageList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    arrayListOf(FileProvider.getUriForFile(context, context.packageName + ".fileprovider", currentMessage.image.toFile(context, false)))
                } else {
                    arrayListOf(Uri.fromFile(currentMessage.image.toFile(context, false)))
                }
                message.multiImageObject = imageObject
            }

            is WeiboShareContent.Link -> {
                content = currentMessage.content
                val imageObject = WebpageObject()
                imageObject.actionUrl = currentMessage.url
                imageObject.title = currentMessage.title
                imageObject.description = currentMessage.summary
                if (currentMessage.thumb != null) {
                    // Needs the !! because thumb is a mutable var, so the null check does not
                    // smart-cast it.
                    imageObject.thumbData = currentMessage.thumb!!.toBytes()
                }
                message.mediaObject = imageObject
            }

            is WeiboShareContent.MultiImageContent -> {
                content = currentMessage.content
                val imageObject = MultiImageObject()
                imageObject.imageList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    ArrayList(currentMessage.imageList.map { FileProvider.getUriForFile(context, context.packageName + ".fileprovider", it.toFile(context, false)) })
                } else {
                    ArrayList(currentMessage.imageList.map { Uri.fromFile(it.toFile(context, false)) })
                }
                message.multiImageObject = imageObject
            }

            is WeiboShareContent.Text -> {
                content = currentMessage.content
                // Plain text still attaches an empty MultiImageObject alongside the text.
                val imageObject = MultiImageObject()
                imageObject.imageList = arrayListOf()
                message.multiImageObject = imageObject
            }

            else -> content = ""
        }
        val textObject = TextObject()
        textObject.text = content
        message.textObject = textObject
        return message
    }

    fun finish(action: ShareListener.() -> Unit) {
        // Invokes the action at most once. Calling it with nothing pending only clears state,
        // which lets the next share start.
        pendingListener?.let { action(it) }
        pendingListener = null
        pendingMessage = null
    }

    override fun share(activity: Activity, shareMessage: WeiboShareContent, listener: ShareListener) {
        // A previous share that never reached finish blocks every later share with this error.
        if (pendingListener != null || pendingMessage != null) {
            listener.onError(failure("流程有误"))
            return
        }
        pendingListener = listener
        pendingMessage = shareMessage
        activity.startActivity(Intent(activity, WeiboShareActivity::class.java))
    }
}
