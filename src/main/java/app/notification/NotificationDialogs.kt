/*
 * Shows the dialogs for acting on a notification. The options list either opens the notification's
 * link or leads to a stop/resume confirmation. That confirmation goes through showStopConfirmation
 * into showConfirmDialog, which asks NotificationRepository to flip the stopped state. A separate
 * picker sends a report with a chosen category through the registered ShareHost. Network calls are
 * subscribed without waiting on or handling their results.
 */
package app.notification

import android.content.Context
import app.bootstrap2.NotificationTracker
import app.dialog.DialogUtil
import app.init.ServiceRegistry
import app.notification3.NotificationRepository
import app.share10.ShareHost
import app.util.StringResUtils
import com.weltatix.jike.business.notification.R
import com.weltatix.jike.library.data.server.meta.type.notification.Notification
import route.Navigator

internal object NotificationDialogs {
    fun showNotificationOptions(
            context: Context,
            notification: Notification,
            viewSource: String,
            stoppableDescription: String
    ) {
        // A notification that cannot be stopped has no second option, so the list is skipped and
        // its link opens straight away.
        if (!notification.stoppable) {
            Navigator.jumpTo(context, notification.linkUrl)
            return
        }

        // Index 0 is the caller's view label, and index 1 is a resume or stop label chosen by the
        // current stopped flag; the when below depends on this order.
        val items = listOf(
                viewSource,
                if (notification.stopped) "恢复通知" else "不再通知"
        )
        DialogUtil.showListItems(context, items, "") { _, index ->
            NotificationTracker.trackMenuActionClick(notification, items[index])
            when (index) {
                0 -> Navigator.jumpTo(context, notification.linkUrl)
                1 -> showStopConfirmation(context, notification, stoppableDescription)
            }
        }
    }

    @JvmStatic
    fun showConfirmDialog(
            context: Context,
            content: String,
            notification: Notification
    ) {
        DialogUtil.showConfirmDialog(context, content, StringResUtils.getStringById(R.string.ok)) {
            // The new value is the inverse of the stopped flag at the time the dialog was built.
            NotificationRepository.toggleNotification(notification.id(), !notification.stopped).subscribe()
        }
    }

    fun showReportCategories(
            context: Context,
            targetId: String,
            targetType: String,
            extraParams: Map<String, Any>
    ) {
        DialogUtil.showArrayChoice(context, R.array.comment_report_category, "") {
            // extraParams are added after the selection, so a "category" key in extraParams
            // replaces the chosen category.
            val map = mutableMapOf<String, Any>("category" to it)
            map.putAll(extraParams)
            ServiceRegistry.requireService(ShareHost::class).report(targetId, targetType, map).subscribe()
        }
    }

    fun showStopConfirmation(
            context: Context,
            notification: Notification,
            stoppableDescription: String
    ) {
        // The suffix describes the state after the toggle: it says notifications will continue
        // when currently stopped.
        showConfirmDialog(context, stoppableDescription + (if (notification.stopped) "将继续通知你" else "将不再通知你"), notification)
    }
}
