/*
 * Shows a confirm dialog before deleting a notification row. When OK is pressed, the row is
 * removed from the host list at the holder's current adapter position, then from the repository,
 * then the deletion is tracked. No cancel action is passed.
 */
package app.notification2

import app.bootstrap2.NotificationTracker
import app.dialog.DialogUtil
import app.notification3.NotificationRepository
import app.ui.holder2.ItemExposureHolder
import com.weltatix.jike.library.data.server.meta.type.notification.Notification
import com.weltatix.jike.library.data.server.meta.type.notification.SystemNotification
import notification.SystemNotificationHolder

fun SystemNotificationHolder.confirmDeleteSystemNotification() {
    val context = itemView.context
    DialogUtil.showOkDialog(context, "是否删除此条消息",
            {
                // The position is read when OK is pressed, not when the dialog opens.
                host.removePosition(bindingAdapterPosition)
                // The cast throws if item is not a SystemNotification.
                NotificationRepository.removeSystemNotification(item as SystemNotification)
                NotificationTracker.trackSystemDeleteClick(item as SystemNotification)
            }, null)
}

fun ItemExposureHolder<Notification>.confirmDeleteNotification() {
    val context = itemView.context
    DialogUtil.showOkDialog(context, "是否删除此条消息",
            {
                host.removePosition(bindingAdapterPosition)
                NotificationRepository.removeNotification(item as Notification)
                NotificationTracker.trackMenuActionClick(item as Notification, "删除")
            }, null)
}
