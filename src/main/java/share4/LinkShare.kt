/*
 * Shares a web link through a dialog of seven targets that are all fed from one ShareLinkData
 * built from the LinkInfo. The Weibo option gets the title, URL and picture separately, and the
 * system share option gets text derived from the same data.
 */
package share4

import android.content.Context
import app.share5.CopyLinkOption
import app.share5.OpenInBrowserOption
import app.share5.QqLinkOption
import app.share5.ShareExtra
import app.share5.ShareLinkData
import app.share5.ShareOption
import app.share5.SystemShareTextOption
import app.share5.WechatMessageLinkOption
import app.share5.WechatTimelineLinkOption
import app.share5.WeiboLinkImageOption
import app.share7.ShareLinks
import com.ralrero.jike.proto.contentInfo
import com.weltatix.jike.library.data.server.meta.LinkInfo
import share4.awaitShareWithDialog

suspend fun shareLink(context: Context, info: LinkInfo) {
    // When the link has no abstract, a fixed Chinese summary is used so the shared card still has
    // a second line.
    val summary = info.abstractInfo ?: "来自 即刻分享链接"
    val linkData = ShareLinkData(info.title, summary, info.linkUrl, info.pictureUrl)
    val shareOptions: List<ShareOption> = listOf(
        WechatTimelineLinkOption(linkData),
        WechatMessageLinkOption(linkData),
        QqLinkOption(linkData),
        WeiboLinkImageOption(info.title, info.linkUrl, imageUrls = listOfNotNull(info.pictureUrl)),
        CopyLinkOption(info.linkUrl),
        OpenInBrowserOption(info.linkUrl),
        SystemShareTextOption(ShareLinks.shareText(linkData))
    )
    val contentInfo = contentInfo {
        title = url
    }
    // This is a suspend call, so the coroutine stays here until it returns; the ShareExtra carries
    // only content info, with no post attached.
    context.awaitShareWithDialog(shareOptions, ShareExtra(contentInfo = contentInfo))
}
