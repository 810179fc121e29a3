/*
 * Binds a story into an avatar-style cell with a rounded thumbnail picture, the user's avatar and
 * screen name. It reports a view event on every bind. initialize sets up one click stream for the
 * holder's lifetime. A tap opens the user's personal page and then reports a click event. Views
 * are reached through a binding that is created lazily on first use.
 */
package ui.story

import android.view.View
import avatar.AvatarLoader
import avatar.AvatarOptions
import app.collections.FeedHost
import app.core.JikeRouter
import app.image2.ImageLoader
import app.delegate.unsafeLazy
import app.page.TrackBuilder
import com.jakewharton.rxbinding2.view.RxView as RxViews
import app.ui.holder2.ItemExposureHolder
import app.util.ViewBinder
import com.weltatix.jike.library.data.server.meta.story.Story
import transform.RoundedCornersTransformation
import ui.binding.AvatarBinding2

class StoryViewHolder(v: View, host: FeedHost<*>) : ItemExposureHolder<Story>(v, host) {
    /**
     * Bound on first access from itemView; the getters below only rename its fields, for example
     * pictureView is badge.
     */
    private val binding by unsafeLazy {
        ViewBinder.bind(AvatarBinding2::class.java, itemView)
    }

    private val avatarView
        get() = binding.avatar

    private val pictureView
        get() = binding.badge

    private val usernameView
        get() = binding.nameText

    override fun initialize() {
        super.initialize()
        RxViews.clicks(itemView).subscribe {
            // A click before an item is bound, or when the item has no user, does nothing.
            val user = item?.user ?: return@subscribe
            JikeRouter.openUserPersonal(itemView.context, user)
            // The same current item serves as both the page source and the content of the click
            // event.
            TrackBuilder.fromPageTrackable(item!!)
                .clickEvent("story_wall_click")
                .contentFrom(item!!)
                .track()
        }
    }

    override fun bindItem(data: Story?, item: Story, position: Int) {
        ImageLoader.forView(itemView)
            .load(item.picture?.preferThumbnailUrl())
            .transform(RoundedCornersTransformation(itemView.context))
            .into(pictureView)
        AvatarLoader.load(item.user, avatarView, AvatarOptions().build())
        usernameView.text = item.user.screenName()
        // Runs on every bind, so a recycled holder reports again each time it is rebound.
        TrackBuilder.fromPageTrackable(item)
            .viewEvent("story_wall_view")
            .contentFrom(item)
            .track()
    }
}
