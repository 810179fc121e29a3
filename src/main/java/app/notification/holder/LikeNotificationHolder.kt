/*
 * Binds a like notification row: the behavior view gets a fixed like icon and text, the reference
 * view shows the liked content, and a tap on the row opens the notification's link.
 */
package app.notification.holder

import android.view.View
import app.bootstrap2.AppServices
import app.bootstrap2.NotificationTracker
import app.collections.FeedHost
import app.delegate.simpleLazy
import app.notification.ui.GeneralBehaviorItemBinding
import app.util.ViewBinder
import com.weltatix.jike.business.notification.R
import com.weltatix.jike.library.data.server.meta.type.notification.Notification
import notification.mine.NotificationViewHolder
import route.Navigator

/**
 * Users who liked the signed-in user's post or comment; several of them open the merged user list.
 */
class LikeNotificationHolder(itemView: View, host: FeedHost<*>) : NotificationViewHolder(itemView, host) {

    private val binding: GeneralBehaviorItemBinding by simpleLazy {
        ViewBinder.bind(GeneralBehaviorItemBinding::class.java, itemView)
    }

    private val actions = AppServices.notificationNavigator

    override fun bindItem(oldItem: Notification?, newItem: Notification, position: Int) {
        // The icon and text are fixed here rather than read from actionItem, and toMergedRespects
        // is handed to the behavior view as its (context, notification) callback.
        binding.behaviorView.bind(newItem, R.drawable.ic_basic_like_t, "赞了你", actions::toMergedRespects)
        binding.referenceView.bindReference(newItem.referenceItem)
        binding.root.setOnClickListener {
            // Taps on a row without a link are ignored, and the detail click is tracked only when
            // there is a link to open.
            if (newItem.hasLink()) {
                NotificationTracker.trackDetailClick(newItem)
                Navigator.jumpTo(itemContext, newItem.linkUrl)
            }
        }
    }
}
