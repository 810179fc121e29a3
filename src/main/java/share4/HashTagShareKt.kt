/*
 * Shares a hashtag as a link. The title, the formatted description, a tag URL tied to the sharing
 * user, and the square picture form one ShareLinkData, which the WeChat and QQ options use. The
 * Weibo, copy-link and system options take the URL or the text directly. The result of the dialog
 * is discarded.
 */
package share4

import android.content.Context
import app.page.buildContentInfo
import app.share5.CopyLinkOption
import app.share5.QqLinkOption
import app.share5.ShareExtra
import app.share5.ShareLinkData
import app.share5.ShareOption
import app.share5.SystemShareTextOption
import app.share5.WechatMessageLinkOption
import app.share5.WechatTimelineLinkOption
import app.share5.WeiboLinkImageOption
import app.share7.ShareLinks
import com.weltatix.jike.library.data.server.meta.hashtag.HashTag
import com.weltatix.jike.library.data.server.meta.user.User

/**
 * Share hashtag.
 */
suspend fun Context.shareHashTag(
    tag: HashTag,
    user: User,
) {
    val title = "${tag.content}"
    val description = ShareLinks.formatDescription(tag.description, this)
    // The tag URL is passed through buildShareUrl with the user, so the copy, Weibo and system
    // options all share the same URL.
    val url = ShareLinks.buildShareUrl(ShareLinks.tagUrl(tag), user)
    val data = ShareLinkData(title, description, url, tag.squarePictureUrl)
    val options: List<ShareOption> = listOf(
        WechatTimelineLinkOption(data),
        WechatMessageLinkOption(data),
        QqLinkOption(data),
        WeiboLinkImageOption("来即刻看看大家正在讨论的 ${tag.content}", url),
        CopyLinkOption(url),
        SystemShareTextOption(ShareLinks.shareText(data)),
    )
    awaitShareWithDialog(options, ShareExtra(contentInfo = tag.buildContentInfo()))
}
