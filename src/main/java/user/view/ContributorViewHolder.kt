/*
 * Shows one contributor row in a feed list: avatar, name with icons, activity summary, a follow
 * button and a preview of at most one post. The click listener is wired once in initialize and
 * opens the user's personal page after a tracking call. bindItem fills the row for each position
 * and reads the host's data list to decide whether the divider shows.
 */
package user.view

import android.view.View
import androidx.core.view.isVisible
import app.account2.AccountHelper
import app.collections.FeedHost
import app.core.JikeRouter
import app.page.trackTopicMembersUserClick
import app.ui.holder2.ItemExposureHolder
import app.user.UserNameWithIcons
import app.util.ViewBinder
import avatar.AvatarLoader
import com.weltatix.jike.R
import com.weltatix.jike.component.user.follow.FollowController
import com.weltatix.jike.library.data.server.meta.section.SectionHeader
import com.weltatix.jike.library.data.server.meta.topic.Contributor
import com.weltatix.jike.library.data.server.meta.user.User
import app.delegate.lazyInit
import ui.binding.ContributorItemBinding
import view.takeIfVisible

class ContributorViewHolder(itemView: View, host: FeedHost<*>) : ItemExposureHolder<Contributor>(itemView, host) {

    private val binding by lazyInit { ViewBinder.bind(ContributorItemBinding::class.java, itemView) }

    override fun initialize() {
        super.initialize()
        itemView.setOnClickListener { onContributorClick(it) }
        binding.sliceTextView.setTag(R.id.root, itemView)
    }

    override fun getItemType(position: Int) = 0

    private fun onContributorClick(view: View) {
        // Relies on an item having been bound before the click arrives, since the listener exists
        // from initialize onward.
        val user = item!!.user
        openUser(user)
    }

    private fun bindUser(user: User) {
        // The follow controller is attached only when the button passes the check that excludes
        // the signed-in user's own row, and unfollowing skips the confirmation step.
        binding.apply {
            // 关注
            followButton.takeIfVisible { !AccountHelper.instance.isMe(user) }
                ?.let {
                    FollowController(it, user, false)
                            .apply {
                                setConfirmUnfollow(false)
                            }
                }
            AvatarLoader.load(user, avatarView)
            sliceTextView.setSlices(UserNameWithIcons(user).buildNameAndIcons(sliceTextView))
            textView.text = user.topicActivitySummary
        }
    }

    private fun openUser(user: User) {
        user.trackTopicMembersUserClick()
        JikeRouter.openUserPersonal(itemContext, user)
    }

    override fun bindItem(data: Contributor?, item: Contributor, position: Int) {
        bindUser(item.user)
        val ugcMessage = item.posts.firstOrNull()
        // Only the first post is previewed, and it is bound only when such a post exists.
        binding.contributorPostView.takeIfVisible { ugcMessage != null }?.bindMessage(ugcMessage!!)
        // At position 0, getOrNull(-1) gives null, which is not a SectionHeader, so the divider
        // shows; it is hidden only directly below a section header.
        val prev = host.data.getOrNull(position - 1)
        binding.divider.isVisible = prev !is SectionHeader
    }
}
