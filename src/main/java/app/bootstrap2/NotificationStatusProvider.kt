package app.bootstrap2

import android.content.Context
import app.notification.stats.NotificationStatsService
import app.notification3.UnreadNotificationCounter
import app.notification3.UnreadSystemNotificationCounter

/**
 * NotificationStatsService over the navigator and the two unread counters.
 */
class NotificationStatusProvider(
    private val navigator: NotificationNavigator,
    private val notificationCounter: UnreadNotificationCounter,
    private val systemCounter: UnreadSystemNotificationCounter,
) : NotificationStatsService {

    override fun openNotificationList(context: Context) {
        navigator.openNotificationList(context)
    }

    override fun openNotification(context: Context, startNotificationId: String) {
        navigator.openMergedMentions(context, startNotificationId)
    }

    /** The "systemnotification" link: the system list is opened and its badge cleared. */
    override fun clearUnread(context: Context) {
        systemCounter.clear()
        navigator.openSystemNotifications(context)
    }
}
