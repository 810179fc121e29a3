package com.weltatix.jike.business.push

import android.content.Context
import push.PushManager2

/**
 * The older notification receiver's actions on the app's notifications, through the push manager (PushManager2);
 * an older pushed message is collected by its id alone, as an older message.
 */
object PushNotificationHelper {

    @JvmStatic
    fun cancelNotification(context: Context, notificationId: Int) = PushManager2.cancelNotification(notificationId)

    @JvmStatic
    fun clearAllNotifications(context: Context) = PushManager2.cancelAllNotifications()

    @JvmStatic
    fun dismissNotification(context: Context, notificationId: Int) = PushManager2.cancelNotification(notificationId)

    @JvmStatic
    fun collectMessage(context: Context, messageId: String?, notificationId: Int) =
            PushNotificationActions.collectMessage(context, messageId, "MESSAGE", notificationId)
}
