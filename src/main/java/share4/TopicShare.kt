/*
 * Shares a topic: it builds a sharer-tagged URL, decides whether the user maintains the topic, and
 * turns that into link data and a Weibo topic option. Options supplied by the caller are placed
 * between copy-link and open-in-browser. The caller's checker is combined with ShareTopicHandler,
 * which acts on the WeiboTopicOption.
 */
package share4

import android.content.Context
import app.share5.CopyLinkOption
import app.share5.OpenInBrowserOption
import app.share5.QqLinkOption
import app.share5.ShareAppChecker
import app.share5.ShareExtra
import app.share5.ShareLinkData
import app.share5.ShareOption
import app.share5.SystemShareTextOption
import app.share5.WechatMessageLinkOption
import app.share5.WechatTimelineLinkOption
import app.share7.ShareCardItem
import app.share7.ShareLinks
import app.page.buildContentInfo
import app.share8.combine
import com.weltatix.jike.library.data.server.meta.topic.Topic
import com.weltatix.jike.library.data.server.meta.user.User
import share4.awaitShareWithDialog

private fun createTopicInfo(context: Context, topic: Topic, url: String, myCreated: Boolean): ShareLinkData {
    // The maintainer gets an invitation to join, and everyone else gets a recommendation.
    val title = if (myCreated) {
        "我创建了: ${topic.content}，快来加入吧"
    } else {
        "推荐加入: ${topic.content}"
    }
    // The summary is derived from the topic's intro through ShareLinks rather than a fixed slogan.
    val summary = ShareLinks.topicSummary(topic.intro(), context)

    return ShareLinkData(title, summary, url, topic.preferThumbnailUrl())
}

suspend fun shareTopic(
    context: Context,
    topic: Topic,
    user: User,
    extraOptions: List<ShareOption>,
    checker: ShareAppChecker
) {
    val baseUrl = ShareLinks.topicUrl(topic)
    val url = ShareLinks.withSharer(baseUrl, user)

    // Equality between the maintainer and the sharing user alone decides the wording of both the
    // link title and the Weibo text.
    val myCreated = topic.maintainer == user
    val linkData = createTopicInfo(context, topic, url, myCreated)
    val shareOptions = listOf(
        ShareCardItem(topic),
        WechatTimelineLinkOption(linkData),
        WechatMessageLinkOption(linkData),
        QqLinkOption(linkData),
        WeiboTopicOption(topic, myCreated, url),
        CopyLinkOption(url)
    ) + extraOptions + listOf(
        OpenInBrowserOption(url),
        SystemShareTextOption(ShareLinks.shareText(linkData))
    )
    context.awaitShareWithDialog(shareOptions, ShareExtra(contentInfo = topic.buildContentInfo()), checker.combine(ShareTopicHandler))
}
