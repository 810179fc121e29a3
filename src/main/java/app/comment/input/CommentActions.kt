/*
 * Callbacks a comment list gives each holder: redraw, remove, scroll and like changes, with
 * isFolded false unless overridden.
 */
package app.comment.input

import com.weltatix.jike.library.data.server.meta.type.message.Comment

interface CommentActions {
    fun refresh()

    val isFolded: Boolean
        get() = false

    fun removeComment(comment: Comment)

    fun scrollToPosition(position: Int)

    fun onLikeChanged(
        delta: Int,
        liked: Boolean,
        comment: Comment
    )
}
