/*
 * Binds a row of merged mentions: a fixed at-sign icon and text in the behavior view, the
 * mentioned content in the reference view, and both the behavior view's callback and a tap on the
 * row open the merged mentions list of this notification's id.
 */
package app.notification.holder

import android.view.View
import app.bootstrap2.AppServices
import app.collections.FeedHost
import app.delegate.simpleLazy
import app.notification.ui.GeneralBehaviorItemBinding
import app.util.ViewBinder
import com.weltatix.jike.business.notification.R
import com.weltatix.jike.library.data.server.meta.type.notification.Notification
import notification.mine.NotificationViewHolder

/**
 * Several mentions merged into one row; the row and the users open the list of those mentions.
 */
class MentionNotificationHolder(itemView: View, host: FeedHost<*>) : NotificationViewHolder(itemView, host) {

    private val binding: GeneralBehaviorItemBinding by simpleLazy {
        ViewBinder.bind(GeneralBehaviorItemBinding::class.java, itemView)
    }

    private val actions = AppServices.notificationNavigator

    override fun bindItem(oldItem: Notification?, newItem: Notification, position: Int) {
        // Unlike the other behavior rows, the callback is not toMergedRespects; it passes only the
        // notification's id on to openMergedMentions.
        binding.behaviorView.bind(newItem, R.drawable.ic_basic_at_t, "@了你") { context, item ->
            actions.openMergedMentions(context, item.id())
        }
        binding.referenceView.bindReference(newItem.referenceItem)
        // There is no link check here: every tap on the row opens the list, and no detail click is
        // tracked.
        binding.root.setOnClickListener { actions.openMergedMentions(itemContext, newItem.id()) }
    }
}
