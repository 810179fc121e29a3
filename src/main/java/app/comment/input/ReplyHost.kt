package app.comment.input

import com.weltatix.jike.library.data.server.meta.type.message.Comment
import io.reactivex.Observable

interface ReplyHost : CommentActions {
    /**
     * These reply-level operations add to CommentActions; fetchReplies returns an Observable of
     * Comment.
     */
    fun deleteById(id: String)
    fun fetchReplies(
        commentId: String?,
        keyword: String?,
        loadMoreKey: String?,
        refresh: Boolean
    ): Observable<Comment>
}
