package app.notification3

import app.notification3.SystemNotificationUnreadStats
import com.weltatix.jike.library.data.server.meta.type.notification.NotificationUnreadStats
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Holds the last known unread stats of the notification list and of the system notifications;
 * both counters write here and readers observe the flows.
 */
class NotificationUnreadRepository {
    private val notificationStats = MutableStateFlow(NotificationUnreadStats.empty)
    private val systemStats = MutableStateFlow(SystemNotificationUnreadStats())

    val notificationFlow: StateFlow<NotificationUnreadStats> = notificationStats.asStateFlow()
    val systemFlow: StateFlow<SystemNotificationUnreadStats> = systemStats.asStateFlow()

    fun updateNotification(stats: NotificationUnreadStats) {
        notificationStats.value = stats
    }

    fun updateSystem(stats: SystemNotificationUnreadStats) {
        systemStats.value = stats
    }

}
