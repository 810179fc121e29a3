package app.api

import app.net.NetworkManager
import com.weltatix.jike.library.data.domain.ServerResponse
import com.weltatix.jike.library.data.server.meta.type.TypeNeo
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import com.weltatix.jike.library.data.server.response.TypeNeoListResponse
import io.reactivex.Observable

/**
 * Personal updates: the followings feed (people followed and people watched), one user's updates,
 * pinning an update on the profile, and the feed's recommendation row and section.
 */
object PersonalUpdateRequests {

    /** Updates of the people the user follows, page by page. */
    fun followingUpdates(loadMoreKey: Any?): Observable<TypeNeoListResponse> =
        NetworkManager.createTypedCall("/personalUpdate/followingUpdates", TypeNeoListResponse::class)
            .addParam("loadMoreKey", loadMoreKey)
            .data()

    /** Updates of the people the user specially watches, page by page. */
    fun watchingUpdates(loadMoreKey: Any?): Observable<TypeNeoListResponse> =
        NetworkManager.createTypedCall("/personalUpdate/watchingUpdates", TypeNeoListResponse::class)
            .addParam("loadMoreKey", loadMoreKey)
            .data()

    /** The updates of one user, page by page. */
    fun fetchSingleUserUpdates(username: String, loadMoreKey: Any?): Observable<TypeNeoListResponse> =
        NetworkManager.createTypedCall("/personalUpdate/single", TypeNeoListResponse::class)
            .addParam("username", username)
            .addParam("loadMoreKey", loadMoreKey)
            .data()

    /** The most liked posts, page by page. */
    fun listPopular(loadMoreKey: Any?): Observable<TypeNeoListResponse> =
        NetworkManager.createTypedCall("/personalUpdate/listPopular", TypeNeoListResponse::class)
            .addParam("loadMoreKey", loadMoreKey)
            .data()

    /** The posts of a user one does not follow, page by page. */
    fun listPeepPosts(username: String, loadMoreKey: Any?): Observable<TypeNeoListResponse> =
        NetworkManager.createTypedCall("/personalUpdate/listPeepPosts", TypeNeoListResponse::class)
            .addParam("username", username)
            .addParam("loadMoreKey", loadMoreKey)
            .data()

    /** The first page of the horizontal recommendation row that heads the followings feed. */
    fun recommends(): Observable<List<TypeNeo>> =
        RecommendFeedApi.listHorizontalRecommends(null)
            .map { it.data() ?: emptyList<TypeNeo>() }

    /** Hides the update section of the feed for the user. */
    fun dismissUpdateSection(): Observable<ServerResponse> =
        NetworkManager.createTypedCall("/personalUpdate/dismissSection", ServerResponse::class)
            .data()

    /** Pins the message on top of its author's profile. */
    fun pinPersonalUpdate(message: UgcMessage): Observable<ServerResponse> =
        NetworkManager.createTypedCall("/personalUpdate/pin", ServerResponse::class)
            .addParam("id", message.id())
            .addParam("type", message.type())
            .data()

    /** Takes the message off the top of its author's profile. */
    fun unpinPersonalUpdate(message: UgcMessage): Observable<ServerResponse> =
        NetworkManager.createTypedCall("/personalUpdate/unpin", ServerResponse::class)
            .addParam("id", message.id())
            .addParam("type", message.type())
            .data()
}
