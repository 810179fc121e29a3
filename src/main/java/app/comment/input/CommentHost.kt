/*
 * CommentActions plus section data, each defaulted (position 0, no hint, default theme), and a
 * per-item update callback.
 */
package app.comment.input

import comment.ui.CommentTheme
import com.weltatix.jike.library.data.server.meta.type.message.CommentsSectionHint

interface CommentHost : CommentActions {
    val sectionPosition: Int
        get() = 0

    val sectionHint: CommentsSectionHint?
        get() = null

    val sectionSource: CommentTheme
        get() = CommentTheme.getDefault()

    fun onItemUpdated(position: Int, payload: Any?)
}
