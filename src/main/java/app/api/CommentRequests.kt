package app.api

import app.net.NetworkManager
import com.weltatix.jike.library.data.domain.ServerResponse
import io.reactivex.Observable

/**
 * Moderation of a single comment by the owner of what it was posted under: pinning it on top of
 * the list, and folding it away.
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
}
