/*
 * Maps a presenting item to the share-type label for its card kind.
 */
package share3

import app.feed2.PresentingItem
import com.weltatix.jike.library.data.server.meta.topic.Topic
import com.weltatix.jike.library.data.server.meta.type.message.Comment
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import com.weltatix.jike.library.data.server.meta.user.User

object ShareCardTypes {
    /**
     * The checks run in order, so an item that matches more than one type gets the first label.
     * Any other item throws IllegalArgumentException with its type and id.
     */
    fun getShareType(content: PresentingItem): String {
        return when (content) {
            is Comment -> "comment_card"
            is UgcMessage -> "post_card"
            is User -> "user_card"
            is Topic -> "topic_card"
            else -> throw IllegalArgumentException("unsupported share type: ${content.type()} ${content.id()}")
        }
    }
}
