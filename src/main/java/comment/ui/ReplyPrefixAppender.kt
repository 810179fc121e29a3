/*
 * Content modifier that CommentViewHolder passes to CollapseTextView.bind. When the comment
 * replies to another comment, it puts a reply hint before the text.
 */
package comment.ui

import android.text.Spannable
import android.text.SpannableStringBuilder
import com.weltatix.jike.library.data.server.meta.type.message.Comment
import spans.SpanFactory

class ReplyPrefixAppender(
        private val hasReplyTarget: Boolean,
        private val comment: Comment,
        private val color: Int
) : (SpannableStringBuilder) -> Unit {
    override fun invoke(content: SpannableStringBuilder) {
        // if this is a comment of comment, make sure show the related user name at start of comment content.
        if (hasReplyTarget) {
            // replyToComment is read without a null check, so hasReplyTarget must be true only
            // when it exists; by default CommentViewHolder derives it from replyToComment != null.
            val user = comment.replyToComment.user
            val replyHint = SpannableStringBuilder().apply {
                append("回复 ")
                // The span covers the whole name, from 0 to its length, and marks it with the
                // emphasis colour and the replied-to user.
                val userName = SpannableStringBuilder(user.screenName()).also { userName ->
                    userName.setSpan(SpanFactory.createTrailingUserSpan(color, user), 0, userName.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }
                append(userName)
                append(": ")
            }
            // Inserting at index 0 puts the hint, the styled name and ": " in front of the comment
            // body.
            content.insert(0, replyHint)
        }

    }

}
