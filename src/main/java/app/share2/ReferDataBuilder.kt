/*
 * Fills a ReferData from a UgcMessage, choosing the quote text and media loading by message type,
 * and follows reposts down to their target.
 */
package app.share2

import com.weltatix.jike.library.data.server.meta.type.message.OriginalPost
import com.weltatix.jike.library.data.server.meta.type.message.Repost
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage

object ReferDataBuilder {
    fun fillReferData(message: UgcMessage, showMedia: Boolean, referData: ReferData) {
        referData.showMedia = showMedia
        // When showMedia is true it returns at once, leaving all other fields unchanged.
        if (showMedia) {
            return
        }

        if ("ORIGINAL_POST" == message.type()) {
            message as OriginalPost
            val username = message.user.screenName()
            // For example, content gives "name: text", a picture only gives "name: 分享了图片", and a
            // link with audio gives "name分享了音乐: 「title」", with no colon after the name.
            val content = when {
                message.hasContent() -> ": ${message.content}"
                message.hasPic() -> ": 分享了图片"
                message.hasLinkInfo() -> "分享了${if (message.hasAudio()) "音乐" else "链接"}: 「${message.linkInfo.title}」"
                else -> ""
            }
            referData.quoteText = "$username$content"

            // 有媒体，设置加载逻辑
            if (message.hasPic() || message.hasLinkPic() || message.hasVideo() || message.hasAudio()) {
                referData.mediaFilter = { mediaLayout, completionCallback ->
                    mediaLayout.loadMessageWithCallback(message, completionCallback)
                }
            }
        } else if ("REPOST" == message.type()) {
            message as Repost
            val hasContent = message.hasContent()
            val hasPic = message.hasPic()
            // A repost with neither content nor a picture recurses into its target, passing
            // isTargetDeleted as showMedia, so a deleted target stops at the early return.
            if (!hasPic && !hasContent) {
                // targetMessage
                fillReferData(message.target, message.isTargetDeleted, referData)
                return
            }
            if (hasPic) {
                // 有图片，显示图片
                referData.mediaFilter = { mediaLayout, completionCallback ->
                    mediaLayout.loadMessageWithCallback(message, completionCallback)
                }
            }
            referData.quoteText = "${message.user.screenName()}: ${if (hasContent) message.content else "分享图片"}"
        } else {
            // Other types only set showMedia, yet still get topic and user below.
            referData.showMedia = true
        }

        // Runs for original posts, for reposts that have content or a picture, and for other
        // types.
        referData.topicContent = message.topic?.content
        referData.user = message.user
    }
}
