/*
 * Wraps the notification endpoints: each list or stats call builds a typed call through
 * NetworkManager, paged by loadMoreKey and keyed by an id for merged lists, and returns the
 * Observable for the caller to subscribe to. The remove, dismiss and undismiss calls subscribe
 * themselves and drop both result and error; dismiss and undismiss send only when their Runnable
 * runs. The permission tip compares the config ts cached in permissionTipTs with the ts stored
 * when the tip was last marked shown, so updatePermissionTip must run before
 * shouldShowPermissionTip can return true.
 */
package app.notification3

import app.api.ConfigApi
import app.net.NetworkManager
import app.services.ServiceLocator
import com.weltatix.jike.library.data.domain.ServerResponse
import com.weltatix.jike.library.data.server.meta.type.notification.Notification
import com.weltatix.jike.library.data.server.meta.type.notification.NotificationUnreadStats
import com.weltatix.jike.library.data.server.meta.type.notification.SystemNotification
import com.weltatix.jike.library.data.server.response.AvatarGreetListResponse
import com.weltatix.jike.data.server.response.NotificationUnreadStatsResponse
import com.weltatix.jike.library.data.server.response.NotificationListResponse
import com.weltatix.jike.library.data.server.response.SystemNotificationListResponse
import io.reactivex.Observable
import kotlinx.coroutines.rx2.awaitFirst

/**
 * Server calls of the notification lists (mine, system, merged) and the notification permission tip.
 */
object NotificationRepository {
    /**
     * Store key of the ts last saved by markPermissionTipShown; when it is absent the check reads
     * 0.
     */
    private const val KEY_PERMISSION_TIP_SHOWN = "notificationPermissionTipShownTs"

    /** Java-style access used by the older list fragments. */
    @JvmStatic
    val instance: NotificationRepository get() = this

    /** ts of the server's showNotificationTip config, read by [updatePermissionTip]. */
    @Volatile
    private var permissionTipTs = 0L

    fun listNotifications(loadMoreKey: Any?): Observable<NotificationListResponse> =
        NetworkManager.createTypedCall("/notifications/list", NotificationListResponse::class)
            .param("loadMoreKey", loadMoreKey)
            .toObservable()

    fun listSystemNotifications(loadMoreKey: Any?): Observable<SystemNotificationListResponse> =
        NetworkManager.createTypedCall("/notifications/listSystemNotifications", SystemNotificationListResponse::class)
            .param("loadMoreKey", loadMoreKey)
            .toObservable()

    /**
     * Merged mentions decode into NotificationListResponse, the same type as the mine list, with
     * the merged notification's id sent as id.
     */
    fun listMergedMentions(notificationId: String, loadMoreKey: Any?): Observable<NotificationListResponse> =
        NetworkManager.createTypedCall("/notifications/listMergedMentions", NotificationListResponse::class)
            .param("id", notificationId)
            .param("loadMoreKey", loadMoreKey)
            .toObservable()

    /**
     * targetId may be null here, unlike the id of listMergedMentions; the response also carries
     * the page title.
     */
    fun listMergedUsers(targetId: String?, loadMoreKey: Any?): Observable<MergedUserListResponse> =
        NetworkManager.createTypedCall("/notifications/listMergedUsers", MergedUserListResponse::class)
            .param("id", targetId)
            .param("loadMoreKey", loadMoreKey)
            .toObservable()

    fun fetchAvatarGreetsToday(): Observable<AvatarGreetListResponse> =
        NetworkManager.createTypedCall("/avatarGreet/listToday", AvatarGreetListResponse::class)
            .toObservable()

    /**
     * A response with null data maps to NotificationUnreadStats.empty, so subscribers get a value
     * rather than null.
     */
    fun fetchUnreadStats(): Observable<NotificationUnreadStats> =
        NetworkManager.createTypedCall("/notifications/unreadStats", NotificationUnreadStatsResponse::class)
            .toObservable()
            .map { it.data ?: NotificationUnreadStats.empty }

    /**
     * Null data maps to stats built from the constructor defaults, an unread count of 0.
     */
    fun fetchSystemUnreadStats(): Observable<SystemNotificationUnreadStats> =
        NetworkManager.createTypedCall("/notifications/systemUnreadStats", SystemNotificationUnreadStatsResponse::class)
            .toObservable()
            .map { it.data ?: SystemNotificationUnreadStats() }

    /** Stops (true) or resumes (false) notifications about the target of [id]. */
    fun toggleNotification(id: String, stop: Boolean): Observable<ServerResponse> =
        NetworkManager.createTypedCall("/notifications/" + if (stop) "stop" else "resume", ServerResponse::class)
            .param("id", id)
            .toObservable()

    /** The request runs when [Runnable.run] is called. */
    fun dismissSystemNotification(item: SystemNotification): Runnable =
        Runnable { sendSystemNotificationAction("/notifications/dismissSystemNotification", item) }

    /**
     * Same shape as dismissSystemNotification: building the Runnable sends nothing until it runs.
     */
    fun undismissSystemNotification(item: SystemNotification): Runnable =
        Runnable { sendSystemNotificationAction("/notifications/undismissSystemNotification", item) }

    /**
     * Unlike dismiss and undismiss, this request goes out at once.
     */
    fun removeSystemNotification(item: SystemNotification) {
        sendSystemNotificationAction("/notifications/removeSystemNotification", item)
    }

    /**
     * The subscription ignores the response and discards any error, so callers learn neither
     * success nor failure.
     */
    fun removeNotification(item: Notification) {
        NetworkManager.createTypedCall("/notifications/remove", ServerResponse::class)
            .param("id", item.id())
            .toObservable()
            .subscribe({}, {})
    }

    /**
     * Sends the system notification's id and category to the given path; result and error are both
     * discarded.
     */
    private fun sendSystemNotificationAction(path: String, item: SystemNotification) {
        NetworkManager.createTypedCall(path, ServerResponse::class)
            .param("id", item.id)
            .param("category", item.category)
            .toObservable()
            .subscribe({}, {})
    }

    /** Loads the showNotificationTip config; a newer ts than the one last shown brings the tip back. */
    suspend fun updatePermissionTip() {
        // awaitFirst suspends until the config call emits and throws if it fails or completes
        // without a value, in which case permissionTipTs keeps its previous value.
        val configs = ConfigApi.getConfigs("showNotificationTip").awaitFirst()
        // A missing showNotificationTip config resets the ts to 0, which keeps the tip hidden
        // whenever the stored ts is 0 or more.
        permissionTipTs = configs.showNotificationTip?.ts ?: 0L
    }

    /**
     * Example: config ts 1700 against stored 1500 shows the tip; once markPermissionTipShown
     * stores 1700 the check fails until a config with a larger ts arrives.
     */
    fun shouldShowPermissionTip(): Boolean =
        permissionTipTs > ServiceLocator.store[KEY_PERMISSION_TIP_SHOWN, 0L]

    /**
     * Stores the cached config ts, not the current time, so only a later config ts brings the tip
     * back.
     */
    fun markPermissionTipShown() {
        ServiceLocator.store.put(KEY_PERMISSION_TIP_SHOWN, permissionTipTs)
    }
}
