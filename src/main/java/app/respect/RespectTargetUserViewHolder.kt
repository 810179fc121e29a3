/*
 * Renders a Respect row showing both the sender and the user who received it. onCreated binds the
 * item view once, reveals the target-user block and styles it; bindItem reuses that binding on
 * every bind to fill the sender and target fields. Tapping the sender's avatar or name opens the
 * sender's profile, and tapping the target block opens the target's profile.
 */
package app.respect

import android.view.View
import app.collections.FeedHost
import app.core.JikeRouter
import avatar.AvatarLoader
import app.shape.ShapeBackgrounds
import app.ui.holder2.ItemExposureHolder
import view.takeIfVisible
import com.weltatix.jike.library.data.server.meta.user.Respect
import ui.binding.RespectBinding

class RespectTargetUserViewHolder(view: View, host: FeedHost<*>) : ItemExposureHolder<Respect>(view, host) {

    /**
     * Set in onCreated, so bindItem must not run before it.
     */
    private lateinit var binding: RespectBinding

    override fun onCreated() {
        super.onCreated()
        binding = RespectBinding.bind(itemView)
        binding.layTargetUser.visibility = View.VISIBLE
        binding.layTargetUser.setMaskView(binding.layTargetUserContent)
        // Gives the target-user content block a colored background with a 2f shadow radius.
        ShapeBackgrounds.fillBuilderWithColor(2131100418)
            .withShadowRadius(2f)
            .applyTo(binding.layTargetUserContent)
    }

    override fun bindItem(r: Respect?, newItem: Respect, pos: Int) {
        // One listener is shared by avatar and name so both lead to the same profile.
        val listener = View.OnClickListener { JikeRouter.openUserPersonal(itemContext, newItem.user) }
        binding.ivAvatar.setOnClickListener(listener)
        binding.tvName.setOnClickListener(listener)

        AvatarLoader.load(newItem.user, binding.ivAvatar)
        binding.tvTime.text = newItem.createdAt.formatTime()
        binding.tvName.text = newItem.user.screenName()
        // The ?.let body runs only when takeIfVisible returns non-null, so content text is
        // assigned only on that path.
        binding.tvContent.takeIfVisible {
            newItem.content.isNotEmpty()
        }?.let {
            binding.tvContent.text = newItem.content
        }

        AvatarLoader.load(newItem.targetUser, binding.ivTargetAvatar)
        binding.tvTargetName.text = newItem.targetUser.screenName()
        // With a null or empty bio, this falls back to the target's followed count plus a suffix
        // meaning followers, e.g. 12 becomes "12人关注".
        binding.tvBio.text = if (newItem.targetUser.bio.isNullOrEmpty()) "${newItem.targetUser.statsCount.followedCount}人关注" else newItem.targetUser.bio
        binding.layTargetUser.setOnClickListener { JikeRouter.openUserPersonal(itemContext, newItem.targetUser) }

    }
}
