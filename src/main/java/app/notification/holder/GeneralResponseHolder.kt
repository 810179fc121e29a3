/*
 * Binds a notification row whose action text comes from the server: the response view shows
 * actionItem.behavior, the reference view shows what the notification points at, and a tap on the
 * row opens linkUrl.
 */
package app.notification.holder

import android.view.View
import app.bootstrap2.NotificationTracker
import app.collections.FeedHost
import app.delegate.simpleLazy
import app.notification.ui.GeneralResponseItemBinding
import app.util.ViewBinder
import com.weltatix.jike.library.data.server.meta.type.notification.Notification
import notification.mine.NotificationViewHolder
import route.Navigator

/**
 * A reply-like interaction within a node: the server names it; the row opens its link.
 */
class GeneralResponseHolder(itemView: View, host: FeedHost<*>) : NotificationViewHolder(itemView, host) {

    private val binding by simpleLazy { ViewBinder.bind(GeneralResponseItemBinding::class.java, itemView) }

    override fun bindItem(oldItem: Notification?, newItem: Notification, position: Int) {
        binding.responseView.bind(newItem, newItem.actionItem.behavior.orEmpty())
        binding.referenceView.bindReference(newItem.referenceItem)
        binding.root.setOnClickListener {
            // A tap on a row without a link does nothing; with one, the detail click is tracked
            // before Navigator opens linkUrl.
            if (newItem.hasLink()) {
                NotificationTracker.trackDetailClick(newItem)
                Navigator.jumpTo(itemContext, newItem.linkUrl)
            }
        }
    }
}
