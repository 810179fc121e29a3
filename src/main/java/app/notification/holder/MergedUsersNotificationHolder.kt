/*
 * Binds a row of several users doing one thing to one target: the behavior view takes its icon URL
 * and text from the notification's actionItem, and a tap on the row goes through openLink.
 */
package app.notification.holder

import android.view.View
import app.bootstrap2.AppServices
import app.bootstrap2.NotificationTracker
import app.collections.FeedHost
import app.delegate.simpleLazy
import app.notification.ui.GeneralBehaviorItemBinding
import app.util.ViewBinder
import com.weltatix.jike.library.data.server.meta.type.notification.Notification
import notification.mine.NotificationViewHolder
import route.Navigator

/**
 * Several users doing the same thing to one target: the server names the behavior and its icon.
 */
class MergedUsersNotificationHolder(itemView: View, host: FeedHost<*>) : NotificationViewHolder(itemView, host) {

    private val binding: GeneralBehaviorItemBinding by simpleLazy {
        ViewBinder.bind(GeneralBehaviorItemBinding::class.java, itemView)
    }

    private val actions = AppServices.notificationNavigator

    override fun bindItem(oldItem: Notification?, newItem: Notification, position: Int) {
        // A null iconUrl or behavior reaches bind as an empty string, so bind never gets null for
        // either.
        binding.behaviorView.bind(newItem, newItem.actionItem.iconUrl.orEmpty(), newItem.actionItem.behavior.orEmpty(), actions::toMergedRespects)
        binding.referenceView.bindReference(newItem.referenceItem)
        binding.root.setOnClickListener { openLink(newItem) }
    }

    /**
     * Opens linkUrl through Navigator only when the notification has a link, tracking the detail
     * click first; without a link the tap is dropped.
     */
    private fun openLink(item: Notification) {
        if (item.hasLink()) {
            NotificationTracker.trackDetailClick(item)
            Navigator.jumpTo(itemContext, item.linkUrl)
        }
    }
}
