/*
 * Supplies the follow-user row's views to UserCardHolder, whose own view fields stay null. Every
 * overridden getter reads through binding, which is delegated to createLazy, whose block binds
 * FollowUserBinding to itemView.
 */
package app.feed.card

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.collections.FeedHost
import app.util.ViewBinder
import com.weltatix.jike.component.user.follow.FollowButton
import com.weltatix.jike.library.widget.badge.AvatarImageView
import databinding.FollowUserBinding
import app.delegate.createLazy

open class FollowUserHolder(itemView: View, host: FeedHost<*>) : UserCardHolder(itemView, host) {
    private val binding by createLazy { ViewBinder.bind(FollowUserBinding::class.java, itemView) }

    override val avatarView: AvatarImageView
        get() = binding.ivAvatar
    override val nameView: TextView
        get() = binding.tvUsername
    override val introView: TextView
        get() = binding.tvBio
    override val followButton: FollowButton
        get() = binding.btnFollow

    /**
     * Extra view not declared by UserCardHolder; it is open so subclasses may return a different
     * icon.
     */
    open val muteIcon: ImageView
        get() = binding.ivMute
}
