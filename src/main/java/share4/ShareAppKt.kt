/*
 * Shares an app page link taken from dynamic config, using a URL built with the sharing user.
 * Seven options are offered under a fixed sheet title. Once the dialog returns, a full-screen
 * thank-you toast appears only when the result is Selected with a QQ channel. Every other result
 * ends without further action.
 */
package share4

import android.content.Context
import android.view.Gravity
import android.widget.Toast
import app.share5.CopyLinkOption
import app.share5.OpenInBrowserOption
import app.share5.QqLinkOption
import app.share5.QqShareChannel
import app.share5.ShareExtra
import app.share5.ShareLinkData
import app.share5.ShareOption
import app.share5.ShareResult
import app.share5.SystemShareTextOption
import app.share5.WechatMessageLinkOption
import app.share5.WechatTimelineLinkOption
import app.share5.WeiboLinkImageOption
import app.share7.ShareLinks
import app.toast.ToastCompat
import app.util.ViewUtils
import com.weltatix.jike.business.share.R
import com.weltatix.jike.library.data.server.meta.dynamicconfig.DcShareLink
import com.weltatix.jike.library.data.server.meta.user.User

/**
 * Share app page link.
 */
suspend fun Context.showShareAppDialog(link: DcShareLink, user: User) {
    val url = ShareLinks.buildShareUrl(link.link, user)
    val data = ShareLinkData(link.title, link.desc, url, link.imgUrl)
    val options: List<ShareOption> = listOf(
            WechatTimelineLinkOption(data),
            WechatMessageLinkOption(data),
            QqLinkOption(data),
            WeiboLinkImageOption(link.desc, url, imageUrls = listOf(link.imgUrl)),
            CopyLinkOption(url),
            OpenInBrowserOption(url),
            SystemShareTextOption(link.title + " " + url),
    )
    val extra = ShareExtra()
    val result = awaitShareWithDialog(options, extra, title = "去找我的朋友")
    // Dismissed results and non-QQ picks skip the toast.
    if (result is ShareResult.Selected && result.option is QqShareChannel) {
        // show qq link thx toast
        val toast = ToastCompat.createToast(this)
        toast.view = ViewUtils.inflateView(this, R.layout.share_app_thx_toast)
        // FILL gravity with zero offsets stretches the custom toast layout across the screen.
        toast.setGravity(Gravity.FILL, 0, 0)
        toast.duration = Toast.LENGTH_SHORT
        toast.show()
    }
}
