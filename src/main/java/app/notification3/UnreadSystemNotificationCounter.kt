package app.notification3

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.account2.AccountService
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest

/**
 * Unread count and latest text of the system notifications: fetched while the user is logged in
 * and the owner is started, reset on logout.
 */
class UnreadSystemNotificationCounter(
    private val repository: NotificationRepository,
    private val store: NotificationUnreadRepository,
) {
    val flow: StateFlow<SystemNotificationUnreadStats> get() = store.systemFlow

    suspend fun watch(accountService: AccountService, lifecycleOwner: LifecycleOwner) {
        accountService.loginFlag.collectLatest { loggedIn ->
            if (loggedIn) {
                lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { refreshUnreadCount() }
            } else {
                store.updateSystem(SystemNotificationUnreadStats())
            }
        }
    }

    fun refreshUnreadCount() {
        repository.fetchSystemUnreadStats().subscribe({ store.updateSystem(it) }, {})
    }

    fun clear() {
        store.updateSystem(SystemNotificationUnreadStats())
    }
}
