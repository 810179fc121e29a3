/*
 * Adapts the follow-item layout to the shared user-card holder by mapping its button, avatar, name
 * and intro views onto the parent's abstract slots, so the parent's binding code fills them. After
 * the parent binds a user, a follow controller without unfollow confirmation is attached unless
 * the row shows the signed-in user.
 */
package user.view

import android.view.View
import android.widget.TextView
import app.account2.AccountHelper
import app.collections.FeedHost
import app.feed.card.UserCardHolder
import app.page.trackTopicMembersUserClick
import app.util.ViewBinder
import com.weltatix.jike.component.user.follow.FollowController
import com.weltatix.jike.library.data.server.meta.user.User
import app.delegate.lazyInit
import ui.binding.FollowItemBinding
import view.takeIfVisible

class UserFollowViewHolder(itemView: View, host: FeedHost<*>) : UserCardHolder(itemView, host) {
    private val binding by lazyInit { ViewBinder.bind(FollowItemBinding::class.java, itemView) }

    override val followButton
        get() = binding.followButton
    override val avatarView
        get() = binding.avatar
    override val introView
        get() = binding.nameText
    /**
     * The slots cross over: the parent's name slot is sliceText and its intro slot is nameText.
     */
    override val nameView: TextView
        get() = binding.sliceText

    override fun onItemClicked(item: User) {
        item.trackTopicMembersUserClick()
    }

    override fun bindItem(data: User?, item: User, position: Int) {
        super.bindItem(data, item, position)

        binding.followButton.takeIfVisible { !AccountHelper.instance.isMe(item) }?.let {
            FollowController(it, item, false)
                .apply {
                    setConfirmUnfollow(false)
                }
        }
    }
}
