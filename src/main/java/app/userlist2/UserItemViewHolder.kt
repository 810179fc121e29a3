/*
 * Shows one user row with a follow button added beside the user view. The button is built once per
 * holder and attached in onCreated. Each bindItem then points the user view, a new
 * FollowController and the row's click listener at the newly bound user. Because the listeners are
 * replaced on every bind, a recycled row always acts on the user it currently shows.
 */
package app.userlist2

import android.view.View
import android.view.ViewGroup
import app.collections.FeedHost
import app.core.JikeRouter
import app.theme.dipFloatToPx
import app.ui.holder2.ItemExposureHolder
import app.util.ViewBinder
import com.weltatix.jike.component.user.follow.FollowButton
import com.weltatix.jike.component.user.follow.FollowController
import com.weltatix.jike.library.data.server.meta.user.User
import databinding.UserListRowBinding

class UserItemViewHolder(itemView: View, host: FeedHost<*>) : ItemExposureHolder<User>(itemView, host) {
    private val binding: UserListRowBinding by lazy { ViewBinder.bind(UserListRowBinding::class.java, itemView) }
    /**
     * The button is 80 by 30 dp, converted to pixels for this context.
     */
    private val followButton = FollowButton(itemContext).apply {
        layoutParams = ViewGroup.LayoutParams(context.dipFloatToPx(80f).toInt(), context.dipFloatToPx(30f).toInt())
    }

    override fun onCreated() {
        super.onCreated()
        // It is added once per holder, so rebinding never stacks extra buttons.
        binding.userItemView.addExtraView(followButton)
    }

    override fun bindItem(oldItem: User?, newItem: User, position: Int) {
        binding.userItemView.bindUser(newItem)
        // A fresh controller ties the same button to the new user, and unfollowing proceeds
        // without a confirmation step.
        FollowController(followButton, newItem, false).setConfirmUnfollow(false)
        // The listener is replaced on each bind, so a click opens the profile of the user
        // currently bound.
        binding.root.setOnClickListener { JikeRouter.openUserPersonal(itemContext, newItem) }
    }
}
