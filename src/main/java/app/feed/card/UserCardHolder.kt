/*
 * Base user card holder that hands UserFollowHolder its avatar, name, intro and follow-button
 * views. The four backing fields are only declared null here, so every getter yields null unless a
 * subclass overrides it, as FollowUserHolder does with its bound views.
 */
package app.feed.card

import android.view.View
import android.widget.TextView
import app.collections.FeedHost
import com.weltatix.jike.component.user.follow.FollowButton
import com.weltatix.jike.library.data.server.meta.user.User
import com.weltatix.jike.library.widget.badge.AvatarImageView
import app.follow.ui.UserFollowHolder

open class UserCardHolder(itemView: View, host: FeedHost<*>) : UserFollowHolder<User>(itemView, host) {
    private var avatarImageView: AvatarImageView? = null
    private var usernameTextView: TextView? = null
    private var introTextView: TextView? = null
    private var followButtonView: FollowButton? = null

    override val avatarView: AvatarImageView?
        get() = avatarImageView

    override val nameView: TextView?
        get() = usernameTextView

    override val introView: TextView?
        get() = introTextView

    override val followButton: FollowButton?
        get() = followButtonView

    /**
     * Clicks on the card itself are ignored.
     */
    override fun onItemClicked(item: User) {}

}
