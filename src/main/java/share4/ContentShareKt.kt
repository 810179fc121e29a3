/*
 * Offers the content's image URL to WeChat, QQ and the system share sheet. A contentInfo is built
 * from the picture key, message id and message type, with empty strings where they are null. It is
 * passed as the share extra, and the share result is ignored.
 */
package share4

import android.content.Context
import app.share3.ShareContent
import app.share5.QqImageOption
import app.share5.ShareExtra
import app.share5.ShareOption
import app.share5.SystemShareImageOption
import app.share5.WechatMessageImageOption
import com.ralrero.jike.proto.contentInfo

/**
 * Share content as image.
 */
suspend fun Context.shareContent(
    content: ShareContent,
) {
    val local = content.imageUrl
    val options: List<ShareOption> = listOf(
        WechatMessageImageOption(local),
        QqImageOption(local),
        SystemShareImageOption(local),
    )
    val info = contentInfo {
        title = content.picture?.key.orEmpty()
        source = content.message?.id().orEmpty()
        owner = content.message?.type().orEmpty()
    }

    awaitShareWithDialog(options, ShareExtra(contentInfo = info))
}
