/*
 * Shows a follow notification as a behavior row with a user-check icon and the text "关注了你". Every
 * tap, on the icon row, the refer text or the whole item, opens a user profile through the shared
 * notification navigator.
 */
package app.notification.holder

import android.view.View
import animation.DecorationUtils
import animation.ScaleAnimation
import app.bootstrap2.AppServices
import app.collections.FeedHost
import app.delegate.simpleLazy
import app.notification.ui.MergedUserFollowItemBinding
import app.shape.ShapeBackgrounds
import app.ui.holder2.ItemExposureHolder
import app.util.ViewBinder
import com.weltatix.jike.business.notification.R
import com.weltatix.jike.library.data.server.meta.type.notification.Notification

class FollowNotificationViewHolder(itemView: View, host: FeedHost<*>) : ItemExposureHolder<Notification>(itemView, host) {

    private val binding: MergedUserFollowItemBinding by simpleLazy {
        ViewBinder.bind(MergedUserFollowItemBinding::class.java, itemView)
    }

    private val actions = AppServices.notificationNavigator

    override fun bindItem(oldItem: Notification?, newItem: Notification, position: Int) {
        // The callback ignores its second argument and opens the profile from the context it is
        // given.
        binding.behaviorView.bind(newItem, R.drawable.ic_basic_user_check_outline_t, "关注了你") { context, _ ->
            actions.openUserProfile(context)
        }
    }

    /**
     * Listeners and styling are set once at creation, not per bind, because none of them depend on
     * the bound notification.
     */
    override fun onCreated() {
        super.onCreated()
        ShapeBackgrounds.fillBuilderWithColor(R.color.bg_jikeYellow).withMaxShadowRadius().applyTo(binding.referText)
        DecorationUtils.attach(binding.referText, ScaleAnimation())
        binding.referText.setOnClickListener { actions.openUserProfile(itemContext) }
        itemView.setOnClickListener { actions.openUserProfile(itemContext) }
    }
}
