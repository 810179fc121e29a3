/*
 * Keeps the notification list's unread stats in the shared NotificationUnreadRepository: watch
 * follows the login flag, fetching each time the owner starts while logged in, and logout or clear
 * puts back the empty stats. Readers observe flow, which is the store's own flow.
 */
package app.notification3

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.account2.AccountService
import com.weltatix.jike.library.data.server.meta.type.notification.NotificationUnreadStats
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest

/**
 * Unread count of the notification list: fetched while the user is logged in and the owner is
 * started, reset on logout.
 */
class UnreadNotificationCounter(
    private val repository: NotificationRepository,
    private val store: NotificationUnreadRepository,
) {
    val flow: StateFlow<NotificationUnreadStats> get() = store.notificationFlow

    suspend fun watch(accountService: AccountService, lifecycleOwner: LifecycleOwner) {
        // collectLatest cancels the running repeatOnLifecycle block when the login flag changes,
        // so fetching on start stops at logout.
        accountService.loginFlag.collectLatest { loggedIn ->
            if (loggedIn) {
                // repeatOnLifecycle suspends until the owner is destroyed and reruns the block
                // each time the owner reaches STARTED; the block only starts a fetch.
                lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { refreshUnreadCount() }
            } else {
                store.updateNotification(NotificationUnreadStats.empty)
            }
        }
    }

    /**
     * Errors are dropped, so a failed fetch leaves the last stats in place.
     */
    fun refreshUnreadCount() {
        repository.fetchUnreadStats().subscribe({ store.updateNotification(it) }, {})
    }

    fun clear() {
        store.updateNotification(NotificationUnreadStats.empty)
    }
}
