/*
 * Pairs a sending state with a checked flag; postInfo wraps the post in ItemHolder, or is null
 * without one.
 */
package app.post

import app.post.compose.SendingState
import app.route.ItemHolder
import com.weltatix.jike.library.data.server.meta.type.message.OriginalPost

class PostState(val state: SendingState, post: OriginalPost? = null, val checked: Boolean = false) {
    val postInfo = post?.let { ItemHolder(it) }
}
