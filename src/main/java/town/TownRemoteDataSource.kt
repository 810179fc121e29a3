/*
 * Fetches the town's notification lists from the server through NetworkManager's typed calls. Each
 * of the three methods names one path and attaches the caller's loadMoreKey, plus the userId for
 * the one-user list. Each returns an Observable of TownNotificationListResponse. The key is handed
 * on exactly as given, so which key to pass for the next page is left to the caller.
 */
package town

import app.net.NetworkManager
import com.weltatix.jike.library.data.server.response.TownNotificationListResponse
import io.reactivex.Observable

/** The town's server calls: the notification lists, page by page. */
interface TownRemoteDataSource {
    /** Notifications of the whole town. */
    fun fetchTownNotifications(loadMoreKey: Any?): Observable<TownNotificationListResponse>

    /** Notifications about the people the user follows. */
    fun fetchFollowingNotifications(loadMoreKey: Any?): Observable<TownNotificationListResponse>

    /** Notifications about one user. */
    fun fetchUserNotifications(userId: String, loadMoreKey: Any?): Observable<TownNotificationListResponse>
}

/**
 * Holds no state, and every call builds a fresh request, so the three lists page independently of
 * one another.
 */
class TownRemoteDataSourceImpl : TownRemoteDataSource {
    override fun fetchTownNotifications(loadMoreKey: Any?): Observable<TownNotificationListResponse> =
        NetworkManager.createTypedCall("/town/notifications/list", TownNotificationListResponse::class)
            .addParam("loadMoreKey", loadMoreKey)
            .data()

    override fun fetchFollowingNotifications(loadMoreKey: Any?): Observable<TownNotificationListResponse> =
        NetworkManager.createTypedCall("/town/notifications/following", TownNotificationListResponse::class)
            .addParam("loadMoreKey", loadMoreKey)
            .data()

    override fun fetchUserNotifications(userId: String, loadMoreKey: Any?): Observable<TownNotificationListResponse> =
        NetworkManager.createTypedCall("/town/notifications/user", TownNotificationListResponse::class)
            .addParam("userId", userId)
            .addParam("loadMoreKey", loadMoreKey)
            .data()
}
