package app.notification.stats

import android.content.Context

/**
 * The notification module as other parts see it: open the list, open from a pushed notification,
 * clear the unread badges.
 */
interface NotificationStatsService {
    fun openNotificationList(context: Context)
    fun openNotification(context: Context, startNotificationId: String)
    fun clearUnread(context: Context)
}
