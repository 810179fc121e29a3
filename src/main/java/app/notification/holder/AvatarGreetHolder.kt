package app.notification.holder

import android.view.View
import app.bootstrap2.AppServices
import app.collections.FeedHost
import app.delegate.simpleLazy
import app.notification.ui.GeneralBehaviorItemBinding
import app.util.ViewBinder
import com.weltatix.jike.library.data.server.meta.type.notification.Notification
import notification.mine.NotificationViewHolder

/**
 * Greetings on the signed-in user's avatar (AVATAR_GREET, SNOWBALL): the server names the greeting
 * and its icon; the users open the list of those merged into the notification.
 */
class AvatarGreetHolder(itemView: View, host: FeedHost<*>) : NotificationViewHolder(itemView, host) {

    private val binding: GeneralBehaviorItemBinding by simpleLazy {
        ViewBinder.bind(GeneralBehaviorItemBinding::class.java, itemView)
    }

    private val actions = AppServices.notificationNavigator

    override fun bindItem(oldItem: Notification?, newItem: Notification, position: Int) {
        binding.behaviorView.bind(newItem, newItem.actionItem.iconUrl.orEmpty(), newItem.actionItem.behavior.orEmpty(), actions::toMergedRespects)
        binding.referenceView.bindReference(newItem.referenceItem)
        binding.root.setOnClickListener { actions.toMergedRespects(itemContext, newItem) }
    }
}
