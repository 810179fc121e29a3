/*
 * Builds the share dialog for an original post. sharePost makes a URL tagged with the sharer, then
 * createPostInfo turns the post into link data for the WeChat, QQ and system-text options.
 * createPostWeiboInfo makes a separate Weibo option with its own title and larger images. The
 * helpers each pick one media kind by a fixed order of checks, so a post with several kinds is
 * described by the first match. Titles check link info before pictures, and image choices check
 * pictures before link pictures.
 */
package share4

import android.content.Context
import app.page.buildContentInfo
import app.share5.CopyLinkOption
import app.share5.QqLinkOption
import app.share5.ShareExtra
import app.share5.ShareLinkData
import app.share5.SystemShareTextOption
import app.share5.WechatMessageLinkOption
import app.share5.WechatTimelineLinkOption
import app.share5.WeiboLinkImageOption
import app.share5.WeiboOption
import app.share7.RepostShareItem
import app.share7.ShareCardItem
import app.share7.ShareLinks
import com.weltatix.jike.business.share.R
import com.weltatix.jike.library.data.server.meta.type.message.OriginalPost
import com.weltatix.jike.library.data.server.meta.user.User

private fun createPostInfo(context: Context, post: OriginalPost, url: String): ShareLinkData {
    val title = postTitle(post)
    val summary = context.getString(R.string.slogan_sentence)
    val imageUrl = postImageUrl(post)
    // A play icon is passed only for video or audio posts; all other posts get null.
    val icon = if (post.hasVideo() || post.hasAudio()) {
        R.drawable.ic_media_play_filled_t
    } else {
        null
    }
    // Fall back to the author's avatar when the post has no image of its own
    val preferImageUrl = (imageUrl ?: "").ifEmpty { post.user.avatarImage.preferThumbnailUrl() }
    return ShareLinkData(title, summary, url, preferImageUrl, icon)
}

private fun createPostWeiboInfo(post: OriginalPost, url: String): WeiboOption {
    val name = post.user.screenName()
    // Video and audio give one cover image, while a picture post gives every picture in its
    // watermarked form, so Weibo may receive several images.
    val imageUrls = when {
        post.hasVideo() -> listOf(post.video!!.picUrl())
        post.hasAudio() -> listOf(post.audio.picUrl())
        post.hasPic() -> post.pictures.map { it.preferWaterMarkPicUrl() }
        post.hasLinkPic() -> listOf(post.linkInfo.pictureUrl)
        else -> emptyList()
    }
    // Unlike postTitle, non-empty text always wins here and is quoted after the author's name; a
    // post with no text and no recognised media gets an empty title.
    val title = when {
        post.content.isNotEmpty() -> "${name}发布了动态:「${post.content}」"
        post.hasVideo() -> "来看看${name}分享的视频\uD83D\uDC49 "
        post.hasAudio() -> "来听听${name}分享的音乐\uD83D\uDC49「${post.audio.title}-${post.audio.author}」"
        post.hasLinkInfo() -> "来看看${name}分享的文章\uD83D\uDC49「${post.linkInfo.title}」"
        post.hasPic() -> "来看看${name}分享的图片\uD83D\uDC49"
        else -> ""
    }
    return WeiboLinkImageOption(title, url, true, imageUrls)
}

private fun postTitle(post: OriginalPost): String {
    // The post's own text is the title when present; otherwise a generated line names the author
    // and the media kind.
    return post.content.ifEmpty {
        when {
            post.hasVideo() -> "来看看${post.user.screenName()}分享的视频"
            post.hasAudio() -> "来听听${post.user.screenName()}分享的「${post.audio.title}」"
            post.hasLinkInfo() -> "来看看${post.user.screenName()}分享的「${post.linkInfo.title}」"
            post.hasPic() -> "来看看${post.user.screenName()}分享的图片"
            else -> ""
        }
    }
}

private fun postImageUrl(post: OriginalPost): String? {
    return when {
        post.hasVideo() -> post.video!!.thumbnailPicUrl()
        post.hasAudio() -> post.audio.thumbnailPicUrl()
        // Only the first picture's thumbnail is used as the link preview.
        post.hasPic() -> post.pictures.first().preferThumbnailUrl()
        post.hasLinkPic() -> post.linkInfo.pictureUrl
        else -> null
    }
}

suspend fun sharePost(context: Context, post: OriginalPost, user: User) {
    val baseUrl = ShareLinks.postUrl(post)
    // Every link-based option below shares this one sharer-tagged URL.
    val url = ShareLinks.withSharer(baseUrl, user)

    val linkData = createPostInfo(context, post, url)
    val shareOptions = listOf(
        ShareCardItem(post),
        WechatTimelineLinkOption(linkData),
        WechatMessageLinkOption(linkData),
        QqLinkOption(linkData),
        createPostWeiboInfo(post, url),
        RepostShareItem(post),
        CopyLinkOption(url),
        SystemShareTextOption(ShareLinks.shareText(linkData))
    )
    context.awaitShareWithDialog(shareOptions, ShareExtra(post, post.buildContentInfo()))
}
