/*
 * Turns the pending share request into a parameter Bundle and sends it through the shared Tencent
 * instance. createBundle reads the message from ShareChannel.currentRequest, so it returns a
 * bundle only while a request is pending. doShare then passes that bundle and the listener to
 * shareToQQ.
 */
package share2

import android.app.Activity
import android.content.Context
import android.os.Bundle
import app.share4.TencentShareHelper
import com.tencent.tauth.IUiListener

internal object QqShareChannel : ShareChannel() {

    override fun isAvailable(context: Context): Boolean = TencentShareHelper.getTencent(context).isQQInstalled(context)

    override fun createBundle(context: Context, appName: String?): Bundle? {

        // A null currentRequest, or a message type with no branch here, gives null. Each branch
        // sets its own req_type (1, 5 or 7) and sets appName, storing a null appName as an empty
        // string.
        return when (val message = currentRequest?.message) {
            is ShareMessage.Link -> {
                val bundle = Bundle()
                bundle.putInt("req_type", 1)
                bundle.putString("title", message.title)
                bundle.putString("summary", message.summary)
                bundle.putString("targetUrl", message.url)
                // The thumb is stored as a local file path from ImageSource.toFile, even though
                // the key is imageUrl.
                bundle.putString(
                    "imageUrl",
                    message.thumb.toFile(context).path
                )
                bundle.putString("appName", appName.orEmpty())
                bundle
            }
            is ShareMessage.Image -> {
                val bundle = Bundle()
                bundle.putString("imageLocalUrl", message.image.toFile(context).path)
                bundle.putString("appName", appName.orEmpty())
                bundle.putInt("req_type", 5)
                bundle
            }
            is ShareMessage.MiniProgram -> {
                // Reading any MiniProgram property that its Builder never set throws
                // UninitializedPropertyAccessException here.
                val bundle = Bundle()
                bundle.putString("title", message.title)
                bundle.putString("summary", message.desc)
                bundle.putString("targetUrl", message.webPageUrl)
                bundle.putString(
                    "imageUrl",
                    message.coverImage.toFile(context).path
                )
                bundle.putString(
                    "mini_program_appid",
                    message.appId
                )
                bundle.putString(
                    "mini_program_type",
                    when (message.type) {
                        MiniProgramType.RELEASE -> "3"
                        MiniProgramType.PREVIEW -> "1"
                    }
                )
                bundle.putString(
                    "mini_program_path",
                    message.path
                )
                bundle.putString("appName", appName.orEmpty())
                bundle.putInt("req_type", 7)
                bundle
            }
            else -> null
        }
    }

    override fun doShare(activity: Activity, bundle: Bundle, listener: IUiListener) {
        TencentShareHelper
            .getTencent(activity)
            .shareToQQ(activity, bundle, listener)
    }

}
