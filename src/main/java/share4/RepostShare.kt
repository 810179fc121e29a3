/*
 * Shares a repost the same way posts are shared: a sharer-tagged URL, one ShareLinkData for the
 * WeChat, QQ and system-text options, plus card and repost items. Its preview picture is always
 * the reposting user's avatar, and the Weibo option reuses the link title with no images.
 */
package share4

import android.content.Context
import app.share5.CopyLinkOption
import app.share5.QqLinkOption
import app.share5.ShareExtra
import app.share5.ShareLinkData
import app.share5.SystemShareTextOption
import app.share5.WechatMessageLinkOption
import app.share5.WechatTimelineLinkOption
import app.share5.WeiboLinkImageOption
import app.share7.RepostShareItem
import app.share7.ShareCardItem
import app.share7.ShareLinks
import app.page.buildContentInfo
import com.weltatix.jike.business.share.R
import com.weltatix.jike.library.data.server.meta.type.message.Repost
import com.weltatix.jike.library.data.server.meta.user.User

private fun createRepostInfo(context: Context, repost: Repost, url: String): ShareLinkData {
    val title = repost.getTitle()
    val summary = context.getString(R.string.slogan_sentence)
    // No media lookup is done for reposts; the reposter's avatar thumbnail always serves as the
    // picture.
    val imageUrl = repost.user.avatarImage.preferThumbnailUrl()
    return ShareLinkData(title, summary, url, imageUrl)
}

private fun Repost.getTitle(): String {
    // With content the title is the reposter's name and quoted text; without it, a line saying the
    // reposter shared the target author's post.
    return if (hasContent()) {
        "${user.screenName()}:「${content}」"
    } else {
        "${user.screenName()}分享了${target.user.screenName()}的动态"
    }
}

suspend fun shareRepost(context: Context, repost: Repost, user: User) {
    val baseUrl = ShareLinks.repostUrl(repost)
    val url = ShareLinks.withSharer(baseUrl, user)

    val linkData = createRepostInfo(context, repost, url)
    val shareOptions = listOf(
        ShareCardItem(repost),
        WechatTimelineLinkOption(linkData),
        WechatMessageLinkOption(linkData),
        QqLinkOption(linkData),
        WeiboLinkImageOption(linkData.title, url, true),
        RepostShareItem(repost),
        CopyLinkOption(url),
        SystemShareTextOption(ShareLinks.shareText(linkData))
    )
    context.awaitShareWithDialog(shareOptions, ShareExtra(repost, repost.buildContentInfo()))
}
