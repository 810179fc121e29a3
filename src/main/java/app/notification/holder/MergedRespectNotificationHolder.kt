/*
 * Binds a row of merged respects: the behavior view shows the respect icon and text and hands
 * toMergedRespects on as its callback, while both the reference view and the rest of the row open
 * the topic feed.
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

class MergedRespectNotificationHolder(itemView: View, host: FeedHost<*>) : NotificationViewHolder(itemView, host) {

    private val binding: GeneralBehaviorItemBinding by simpleLazy {
        ViewBinder.bind(GeneralBehaviorItemBinding::class.java, itemView)
    }

    private val respectActions = AppServices.notificationNavigator

    override fun bindItem(oldItem: Notification?, newItem: Notification, position: Int) {
        binding.behaviorView.bind(newItem, R.drawable.ic_basic_respect_t, "夸了夸你 \uD83C\uDF89", respectActions::toMergedRespects)
        binding.referenceView.bindReference(newItem.referenceItem)
        // Only taps on the reference view are tracked as detail clicks; taps elsewhere on the row
        // open the same topic feed untracked.
        binding.referenceView.setOnClickListener {
            NotificationTracker.trackDetailClick(newItem)
            respectActions.openTopicFeed(itemContext)
        }
        binding.root.setOnClickListener { respectActions.openTopicFeed(itemContext) }
    }

}
