/*
 * Builds share links and share text for feed items, topics, hashtags and users. Each item type
 * maps to a fixed mobile-web URL built from its id. The query helpers add a Base64 sharer
 * parameter or a utm_source by reparsing the URL with Android's Uri. The ShareLinks object exposes
 * these helpers under several names, so calling through it or through the extensions gives the
 * same result.
 */
package app.share7

import android.content.Context
import android.net.Uri
import android.util.Base64
import app.feed2.PresentingItem
import app.logging.LogForest
import app.naming.NameFormatter
import app.share5.ShareLinkData
import com.weltatix.jike.business.share.R
import com.weltatix.jike.library.data.server.meta.hashtag.HashTag
import com.weltatix.jike.library.data.server.meta.topic.Topic
import com.weltatix.jike.library.data.server.meta.type.message.Comment
import com.weltatix.jike.library.data.server.meta.type.message.OriginalPost
import com.weltatix.jike.library.data.server.meta.type.message.Repost
import com.weltatix.jike.library.data.server.meta.user.User
import org.json.JSONObject

fun PresentingItem.shareUrl(): String {
    // Only the five listed types have links; any other item throws IllegalArgumentException naming
    // its type and id.
    return when (this) {
        is OriginalPost -> originalPostUrl()
        is Repost -> repostUrl()
        is Comment -> commentUrl()
        is Topic -> topicUrl()
        is User -> userUrl()
        else -> throw IllegalArgumentException("unsupported share type: ${type()} ${id()}")
    }
}

fun OriginalPost.originalPostUrl() = "https://m.social.example/originalPosts/${id()}"

fun Repost.repostUrl() = "https://m.social.example/reposts/${id()}"

fun Comment.commentUrl(): String {
    // Points at the page of the comment's target and passes the comment id as locateCommentId.
    return "https://m.social.example/${NameFormatter.pluralPath(targetType)}/${targetId}?locateCommentId=${id()}"
}

fun Topic.topicUrl() = "https://m.social.example/topics/${id()}"

fun HashTag.hashTagUrl() = "https://m.social.example/hashtags/${id()}"

fun User.userUrl() = "https://m.social.example/users/${id()}?ref=PROFILE_CARD&source=user_card"

fun String.appendUserParam(user: User): String {
    // The value is the JSON {"u": userId}, Base64-encoded without line breaks and added under the
    // key s.
    val params = JSONObject().put("u", user.userId()).toString()
    val encodedParams = Base64.encodeToString(params.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
    return appendQuery("s", encodedParams)
}

fun ShareLinkData.shareText() = "$summary $targetUrl"

/**
 * Only an empty string is replaced; a blank string is kept as it is.
 */
fun String.orSlogan(context: Context) = ifEmpty { context.getString(R.string.slogan_sentence) }

fun String.truncate(maxLength: Int): String {
    // Whitespace runs collapse to one space before the cut, so maxLength counts the collapsed
    // text: "a   b" with maxLength 3 gives "a b", and shorter text is returned whole.
    val content = replace("\\s+".toRegex(), " ")
    return content.substring(0, content.length.coerceAtMost(maxLength))
}

fun String.withUtmSource(source: String) = appendQuery("utm_source", source)

private fun String.appendQuery(key: String, value: String): String {
    return runCatching {
        val uri = Uri.parse(this)
        // Keeps each existing key with only its first value, in the original order. A key already
        // present is overwritten in place and a new key goes last, so ?x=1&s=2 with s=9 becomes
        // ?x=1&s=9.
        val query = uri.queryParameterNames.associateBy({ it }, { uri.getQueryParameter(it) })
            .toMutableMap()
        query[key] = value
        val builder = uri.buildUpon().clearQuery()
        query.onEach { builder.appendQueryParameter(it.key, it.value) }
        builder.build().toString()
    }.onFailure { LogForest.error(it) { "uri(${this}) append query ($key = $value) failed" } }
        .getOrElse { this }
}

/**
 * The link helpers above under the names the share builders call them by.
 */
object ShareLinks {
    fun toLink(item: PresentingItem) = item.shareUrl()

    fun postUrl(post: OriginalPost) = post.originalPostUrl()

    fun repostUrl(repost: Repost) = repost.repostUrl()

    fun topicUrl(topic: Topic) = topic.topicUrl()

    fun tagUrl(tag: HashTag) = tag.hashTagUrl()

    /**
     * withSharer, withUser and buildShareUrl give the same result, as do the three utm_source
     * helpers below.
     */
    fun withSharer(url: String, user: User) = url.appendUserParam(user)

    fun withUser(url: String, user: User) = url.appendUserParam(user)

    fun buildShareUrl(url: String, user: User) = url.appendUserParam(user)

    fun withSource(url: String, source: String) = url.withUtmSource(source)

    fun buildUrl(url: String, source: String) = url.withUtmSource(source)

    fun linkSuffix(url: String, source: String) = url.withUtmSource(source)

    fun shareText(data: ShareLinkData) = data.shareText()

    fun truncate(text: String, maxLength: Int) = text.truncate(maxLength)

    fun topicSummary(text: String, context: Context) = text.orSlogan(context)

    fun formatDescription(text: String, context: Context) = text.orSlogan(context)
}
