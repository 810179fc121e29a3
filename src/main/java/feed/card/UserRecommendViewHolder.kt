/*
 * Binds the concrete user-card layout to the base card holder and adds "related user" chaining.
 * Following the card's user requests one related user and inserts it right after the card. The
 * card remembers that user in its extraTag. Unfollowing reads extraTag back to remove the inserted
 * user, unless that user has been followed in the meantime. The host's data list is the shared
 * state: it is read to build the exclusion list and to locate insert and remove positions.
 */
package feed.card

import android.view.View
import android.widget.TextView
import app.api.UserApi2
import avatar.AvatarOptions
import app.collections.FeedHost
import app.util.ViewBinder
import com.weltatix.jike.component.user.follow.FollowButton
import com.weltatix.jike.library.data.server.meta.recommend.item.RecommendUserCard
import com.weltatix.jike.library.data.server.meta.type.TypeNeo
import com.weltatix.jike.library.data.server.meta.user.User
import com.weltatix.jike.library.widget.badge.AvatarImageView
import ui.binding.UserCardBinding3

class UserRecommendViewHolder(view: View, host: FeedHost<*>) : BaseUserCardViewHolder(view, host) {

    /**
     * Bound lazily on first access, so the view getters below all share one binding.
     */
    private val binding by lazy { ViewBinder.bind(UserCardBinding3::class.java, itemView) }

    override val followButton: FollowButton
        get() = binding.followButton

    override val avatarView: AvatarImageView
        get() = binding.avatar

    override val introView: TextView
        get() = binding.nameText

    override val nameView: TextView
        get() = binding.sliceText

    override val closeView: View
        get() = binding.badgeImage

    override val rootView: View
        get() = binding.gradualLayout

    override fun buildAvatarOptions(): AvatarOptions {
        // Takes the base avatar options and overrides three fields by position.
        return super.buildAvatarOptions().copy(false, true, false)
    }

    override fun onFollowChanged(followed: Boolean, item: TypeNeo) {
        super.onFollowChanged(followed, item)
        val host = host
        if (followed) {
            // fetch a related user, excluding the ones already listed, and insert it after this card
            val user = extractUser(item)
            // The exclusion list holds the user ids of every RecommendUserCard in the host,
            // deduplicated. For example, cards for users a, b and a give "a,b".
            UserApi2.getRelatedUser(user, host.data
                    .mapNotNull { if (it is RecommendUserCard) it.user?.id() else null }
                    .distinct()
                    .joinToString(","))
                    .subscribe { insertUserAfter(item, host, it) }
        } else {
            // unfollowed: remove the related user inserted earlier, unless it is followed
            val extra = item.extraTag
            // Only a User stored by insertUserAfter is handled; any other extraTag value is left
            // alone.
            if (extra is User) {
                extra.takeIf { !it.following }
                        ?.apply {
                            host.data.indexOf(this)
                                    .let { if (it < 0) null else it }
                                    ?.apply {
                                        // indexOf gives a data index, so it is converted to an
                                        // adapter position before removal. extraTag is cleared
                                        // even when the user was no longer in the list.
                                        host.removePosition(host.dataIndexToPosition(this))
                                    }
                            item.extraTag = null
                        }
            }
        }
    }

    private fun insertUserAfter(item: TypeNeo, host: FeedHost<*>, it: User) {
        // Stored so that a later unfollow can find and remove this user.
        item.extraTag = it

        // If the card is no longer in the data, indexOf returns -1, so the index becomes 0 and the
        // user is inserted at the top.
        val index = host.data.indexOf(item) + 1
        @Suppress("UNCHECKED_CAST")
        (host as FeedHost<Any>).insertItem(index, it)
    }

}
