package reply

import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage

/**
 * The tip over the comment input of a post: "@author: content", as comment.CommentHelper builds it
 * for a comment; null when the post has no author.
 */
fun formatReplyTag(message: UgcMessage): String? {
    val user = message.user ?: return null
    return "@${user.screenName()}: ${message.content}"
}
