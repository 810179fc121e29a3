/*
 * Binds a praise notification to a response view with a fixed title and its referenced content;
 * tapping the row opens a topic feed and records a detail click.
 */
package app.notification.holder

import android.view.View
import app.bootstrap2.AppServices
import app.bootstrap2.NotificationTracker
import app.collections.FeedHost
import app.delegate.simpleLazy
import app.notification.ui.GeneralResponseItemBinding
import app.util.ViewBinder
import com.weltatix.jike.library.data.server.meta.type.notification.Notification
import notification.mine.NotificationViewHolder

class RespectNotificationViewHolder(itemView: View, host: FeedHost<*>) : NotificationViewHolder(itemView, host) {
	private val binding by simpleLazy { ViewBinder.bind(GeneralResponseItemBinding::class.java, itemView) }
	private val helper = AppServices.notificationNavigator

	override fun bindItem(oldItem: Notification?, newItem: Notification, position: Int) {
		binding.responseView.bind(newItem, "夸了夸你 \uD83C\uDF89")
		binding.referenceView.bindReference(newItem.referenceItem)
		// Reset on each bind so tracking reports the notification currently shown; navigation runs
		// before tracking.
		binding.root.setOnClickListener {
			helper.openTopicFeed(itemContext)
			NotificationTracker.trackDetailClick(newItem)
		}
	}
}
