package app.comment.input

import com.weltatix.jike.library.data.server.meta.type.message.Comment
import io.reactivex.Observable

interface ReplyHost : CommentActions {
    /**
     * These reply-level operations add to CommentActions; fetchReplies returns an Observable of
     * Comment.
     */
    fun deleteById(id: String?)
    fun fetchReplies(
        commentId: String?,
        keyword: String?,
        loadMoreKey: String?,
        refresh: Boolean
    ): Observable<Comment>

    /**
     * True where the input adds comments to a message's list; a comment's reply page answers
     * false, so a new comment goes under the comment replied to.
     */
    fun isTopLevel(): Boolean = true
}
