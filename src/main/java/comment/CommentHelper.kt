/*
 * Produces comment text: a message's topic tip, an input hint from a string-array resource, and a
 * quoted-reply prefix.
 */
package comment

import com.weltatix.jike.R

import app.theme.getStringArray2
import app.util.AppContext
import com.weltatix.jike.library.data.server.meta.type.message.Comment
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import kotlin.random.Random

object CommentHelper {

    @JvmStatic
    fun getCommentTip(message: UgcMessage): String? {
        // Yields null when the flag is off or when any of topic, tips or inComment is missing.
        return if (message.shouldShowCommentTip) {
            message
        } else {
            null
        }?.topic?.tips?.inComment
    }

    // Keeps a hint that is one of the configured tips, otherwise picks a random one
    @JvmStatic
    fun nextTip(last: String): String {
        val tips = AppContext.app.getStringArray2(R.array.tips_comment_input_hint)
        // An empty resource array makes Random.nextInt(0) throw.
        return if (!listOf(*tips).contains(last)) {
            tips[Random.nextInt(tips.size)]
        } else {
            last
        }
    }

    fun formatReplyTag(replyComment: Comment): String {
        return "@${replyComment.screenName()}: ${replyComment.content}"
    }
}
