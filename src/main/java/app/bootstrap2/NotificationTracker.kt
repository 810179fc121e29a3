package app.bootstrap2

import app.page.TrackBuilder
import com.weltatix.jike.library.data.server.meta.type.notification.Notification
import com.weltatix.jike.library.data.server.meta.type.notification.SystemNotification

/**
 * Click events of the notification lists.
 */
object NotificationTracker {

    fun trackDetailClick(notification: Notification) {
        TrackBuilder.withoutPageNames()
            .clickEvent("notification_detail_click")
            .contentFrom(notification)
            .track()
    }

    /** [action] is the label of the menu entry that was chosen. */
    fun trackMenuActionClick(notification: Notification?, action: String) {
        val builder = TrackBuilder.withoutPageNames().clickEvent("notification_menu_click")
        if (notification != null) {
            builder.contentFrom(notification) { setContent(action) }
        } else {
            builder.contentInfo { setContent(action) }
        }
        builder.track()
    }

    fun trackSystemDeleteClick(item: SystemNotification) {
        TrackBuilder.withoutPageNames()
            .clickEvent("system_notification_delete_click")
            .contentInfo {
                setContentId(item.id.orEmpty())
                setTitle(item.title.orEmpty())
            }
            .track()
    }

    /** [text] and [url] are those of the card or of its button, whichever was tapped. */
    fun trackSystemGuideClick(item: SystemNotification, text: String, url: String) {
        TrackBuilder.withoutPageNames()
            .clickEvent("system_notification_guide_click")
            .contentInfo {
                setContentId(item.id.orEmpty())
                setTitle(text)
                setUrl(url)
            }
            .track()
    }
}
