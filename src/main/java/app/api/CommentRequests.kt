package app.api

import app.net.NetworkManager
import com.weltatix.jike.library.data.domain.ServerResponse
import io.reactivex.Observable

/**
 * Moderation of a single comment by the owner of what it was posted under: pinning it on top of
 * the list, and folding it away; and the plain like request of a comment.
 */
object CommentRequests {

    fun setCommentPinned(id: String, targetType: String, pinned: Boolean): Observable<ServerResponse> =
        NetworkManager.createCall(if (pinned) "/comments/pin" else "/comments/unpin", ServerResponse::class.java)
                .addParam("id", id)
                .addParam("targetType", targetType)
                .data()

    fun setCommentCollapsed(id: String, targetType: String, collapsed: Boolean): Observable<ServerResponse> =
        NetworkManager.createCall(if (collapsed) "/comments/collapse" else "/comments/uncollapse", ServerResponse::class.java)
                .addParam("id", id)
                .addParam("targetType", targetType)
                .data()

    /** Likes or unlikes a comment; the caller has already shown the new state and reverts it on error. */
    fun setCommentLiked(id: String, targetType: String, liked: Boolean): Observable<ServerResponse> =
        NetworkManager.createCall(if (liked) "/comments/like" else "/comments/unlike", ServerResponse::class.java)
                .addParam("id", id)
                .addParam("targetType", targetType)
                .data()
}
