/*
 * Binds a user row in a feed list with an avatar, screen name, brief intro and follow button, each
 * of them optional through nullable abstract views. bindItem gets the User through extractUser and
 * renders the row through the ShareHost service. onCreated wires row clicks to open that user's
 * profile. Subclasses adapt the row by overriding extractUser, shouldShowTags and isFollowVisible,
 * and the onItemClicked and onFollowChanged callbacks.
 */
package app.follow.ui

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import avatar.AvatarOptions
import app.account2.AccountHelper
import app.collections.FeedHost
import app.init.ServiceRegistry
import app.share10.ShareHost
import app.ui.holder2.ItemExposureHolder
import com.jakewharton.rxbinding3.view.clicks
import com.weltatix.jike.component.user.R
import com.weltatix.jike.component.user.follow.FollowButton
import com.weltatix.jike.component.user.follow.FollowController
import com.weltatix.jike.library.data.server.meta.user.User
import com.weltatix.jike.library.widget.badge.AvatarImageView
import io.belvinor.android.widget.slicetext.SliceTextView
import app.rxlifecycle.flatMapNullable
import view.takeIfVisible
import view.visibleOrGone

abstract class UserFollowHolder<T>(itemView: View, host: FeedHost<*>) : ItemExposureHolder<T>(itemView, host) {

    /**
     * @return the user in item
     */
    protected open fun extractUser(item: T): User {
        // The default treats the item itself as a User; for any other T the cast throws
        // ClassCastException, so such subclasses must override this.
        return item as User
    }

    abstract val followButton: FollowButton?

    /**
     * @return avatar view in item, return null if no avatar in item
     */
    abstract val avatarView: AvatarImageView?

    protected open fun buildAvatarOptions() = AvatarOptions()

    abstract val nameView: TextView?

    protected open fun getScreenName(item: T): String = extractUser(item).screenName()

    abstract val introView: TextView?

    protected open fun getBriefIntro(item: T): String = extractUser(item).briefIntro

    override fun onCreated() {
        super.onCreated()
        // Subscribed once per holder; each click is mapped through the item bound at click time,
        // so a rebound holder opens its new user.
        itemView.clicks()
            .flatMapNullable { item }
            .doOnNext {
                val host = ServiceRegistry.requireService(ShareHost::class)
                host.navigator.openUserProfile(itemView.context, extractUser(it))
                // The subclass hook runs only after the profile was opened for the same item.
                onItemClicked(it)
                onRecycled()
            }
            .subscribe()
    }

    protected open fun onItemClicked(item: T) {

    }

    @SuppressLint("SetTextI18n")
    override fun bindItem(oldItem: T?, newItem: T, payload: Int) {
        val user = extractUser(newItem)
        avatarView?.let {
            ServiceRegistry.requireService(ShareHost::class).showAvatar(
                user, it, buildAvatarOptions()
            )
        }

        // A SliceTextView gets structured slices; any other TextView falls back to a highlighted
        // plain string.
        val sliceView = nameView as? SliceTextView
        if (sliceView != null) {
            val theTag = R.id.widget_slice_text_root_view
            sliceView.setTag(theTag, itemView)
            // Badge icons follow the name, e.g. name slices [a, b] plus icons [x] give [a, b, x];
            // when shouldShowTags is false, only the name slices are set.
            val extraSlices = if (shouldShowTags(newItem)) ServiceRegistry.requireService(ShareHost::class).createUserShareItem(user).buildIcons(sliceView) else emptyList()
            val nameSlices = ServiceRegistry.requireService(ShareHost::class).parseMentions(newItem as Any, getScreenName(newItem))
            sliceView.setSlices(nameSlices + extraSlices)
        } else {
            nameView?.text = ServiceRegistry.requireService(ShareHost::class).highlightMentions(newItem as Any, getScreenName(newItem))
        }
        introView?.let {
            val brief = getBriefIntro(newItem)
            // An empty brief hides the intro, but the text is still assigned, replacing the
            // previous item's text.
            it.visibleOrGone { brief.isNotEmpty() }
            it.text = ServiceRegistry.requireService(ShareHost::class).highlightMentions(newItem as Any, brief)
        }

        // The follow button stays off for the signed-in user's own row.
        val followVisible = isFollowVisible() && !AccountHelper.instance.isMe(user)
        this.followButton?.takeIfVisible { followVisible }?.let {
            // A new controller is built on every bind with unfollow confirmation off; its listener
            // captures this bind's item and passes it to onFollowChanged.
            val controller = FollowController(it, user, false)
            controller.setConfirmUnfollow(false)
            controller.setToggleListener { following: Boolean ->
                onFollowChanged(following, newItem)
            }
        }
    }

    protected open fun shouldShowTags(item: T): Boolean {
        return true
    }

    protected open fun isFollowVisible() = true

    protected open fun onFollowChanged(isFollowed: Boolean, item: T) {

    }
}
