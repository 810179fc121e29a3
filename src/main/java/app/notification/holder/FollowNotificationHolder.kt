/*
 * Fills a list row for a notification that one user followed the viewer. It shows that user's
 * avatar, a styled line with the name, trailing icons and "关注了你", their intro, the update time and
 * a follow button. Every field comes from the first user in the notification's action item.
 * Tapping the row opens that user's profile.
 */
package app.notification.holder

import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.view.View
import app.bootstrap2.AppServices
import avatar.AvatarLoader
import app.delegate.simpleLazy
import app.notification.ui.UserFollowItemBinding
import app.ui.holder2.ItemExposureHolder
import app.ui.span.appendTrailingIcons
import app.ui.span.appendUserName
import app.util.ViewBinder
import app.theme.getColor
import com.weltatix.jike.business.notification.R
import com.weltatix.jike.component.user.follow.FollowController
import com.weltatix.jike.library.data.server.meta.type.notification.Notification
import app.collections.FeedHost
import slicetext.SliceTouchListener

/**
 * 单人关注通知
 */
class FollowNotificationHolder(itemView: View, host: FeedHost<*>) : ItemExposureHolder<Notification>(itemView, host) {

    /**
     * Resolved from itemView on first access, so the view lookup runs at the first bind rather
     * than at construction.
     */
    private val binding by simpleLazy { ViewBinder.bind(UserFollowItemBinding::class.java, itemView) }
    private val helper = AppServices.notificationNavigator

    override fun bindItem(oldItem: Notification?, newItem: Notification, position: Int) {
        // Requires a non-empty users list, since users[0] throws on an empty one. Any further
        // users are ignored.
        val user = newItem.actionItem.users[0]
        AvatarLoader.load(user, binding.avatarView)
        // The name, icons, space and text are appended in that order, then copied into an
        // immutable SpannedString before being set.
        binding.behaviorText.text = SpannableStringBuilder().apply {
            appendUserName(user, getColor(itemContext, R.color.tint_primary))
            appendTrailingIcons(binding.behaviorText, user)
            append(" ")
            append("关注了你")
        }.let { SpannedString(it) }
        binding.behaviorText.setOnTouchListener(SliceTouchListener())
        binding.briefIntroText.text = user.briefIntro
        binding.updateTimeText.text = newItem.updatedAt.formatTime()
        binding.root.setOnClickListener { helper.openUserFromNotification(itemContext, user) }
        // A new FollowController is built on each bind for the current user, and the holder keeps
        // no reference to it.
        FollowController(binding.followButton, user, false)
    }

}
