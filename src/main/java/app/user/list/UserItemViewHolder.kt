/*
 * Row holder for a user list that reads its avatar and text views from a lazily bound layout and
 * turns the description text view into a remove-restrict button. initialize styles that view with
 * a scale press effect, a shadowed color background and a text color, then subscribes to its
 * clicks. Each click on a non-empty item goes to the subclass's onRemoveRestrict. Nothing here
 * assigns the follow button, so it stays null, and follow visibility is reported as false.
 */
package app.user.list

import android.view.View
import android.widget.TextView
import animation.ScaleAnimation
import animation.DecorationUtils
import app.collections.FeedHost
import app.feed.card.UserCardHolder
import app.delegate.unsafeLazy
import com.jakewharton.rxbinding2.view.RxView as RxViews
import app.shape.ShapeBackgrounds
import app.theme.color
import app.util.ViewBinder
import com.weltatix.jike.component.user.follow.FollowButton
import ui.binding.AvatarTextBinding
import com.weltatix.jike.library.widget.badge.AvatarImageView

abstract class UserItemViewHolder(
    itemView: View,
    host: FeedHost<*>,
) : UserCardHolder(itemView, host) {
    /**
     * The binding is created on first access, and every view getter reads through it.
     */
    private val binding by unsafeLazy { ViewBinder.bind(AvatarTextBinding::class.java, this.itemView) }
    private var followButton2: FollowButton? = null

    override val followButton: FollowButton?
        get() = this.followButton2
    override val avatarView: AvatarImageView
        get() = this.binding.avatar
    override val introView: TextView
        get() = this.binding.nameText
    override val nameView: TextView
        get() = this.binding.sliceText
    override fun isFollowVisible() = false

    override fun initialize() {
        // Base setup runs first; the style and the click binding follow.
        super.initialize()
        applyRemoveRestrictStyle()
        bindRemoveRestrictClicks()
    }

    protected fun applyRemoveRestrictStyle() {
        DecorationUtils.applyEffect(this.removeRestrictView, ScaleAnimation())
        ShapeBackgrounds.fillBuilderWithColor(2131099690).withMaxShadowRadius().applyTo(this.removeRestrictView)

        this.removeRestrictView.setTextColor(itemContext.color(2131100344))
    }

    abstract fun onRemoveRestrict()

    private fun bindRemoveRestrictClicks() {
        // Clicks arriving while the item is empty are filtered out; each remaining click calls
        // onRemoveRestrict.
        RxViews.clicks(this.removeRestrictView)
            .filter { !isItemEmpty() }
            .doOnNext {
                onRemoveRestrict()
            }
            .subscribe()
    }

    /**
     * The description text view doubles as the remove-restrict button.
     */
    private val removeRestrictView: TextView
        get() = this.binding.descText
}
