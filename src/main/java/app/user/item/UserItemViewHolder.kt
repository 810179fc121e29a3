/*
 * Binds a user row in a feed to a slice text card and adds a status button next to it. When the
 * user is already being watched, the button opens that user's settings for update. Otherwise it
 * records a click event and opens the settings from the user. Views come from a lazily created
 * binding, and the base holder's initialize and bindItem run before this class's additions.
 */
package app.user.item

import android.view.View
import android.widget.TextView
import app.collections.FeedHost
import app.delegate.unsafeLazy
import app.feed.card.UserCardHolder
import app.page.TrackBuilder
import app.page.trackUserContentClick
import app.shape.ShapeBackgrounds
import app.theme.getColor
import app.util.ViewBinder
import com.ralrero.jike.proto.ContentType
import com.weltatix.jike.R
import com.weltatix.jike.business.setting.ui.ParticularUserSettingFragment
import com.weltatix.jike.library.data.server.meta.user.User
import com.weltatix.jike.library.widget.badge.AvatarImageView
import animation.DecorationUtils
import animation.ScaleAnimation
import ui.binding.SliceTextCardBinding

class UserItemViewHolder(itemView: View, host: FeedHost<*>) : UserCardHolder(itemView, host) {

    /**
     * Created on first access and reused by every view getter afterwards.
     */
    private val binding by unsafeLazy { ViewBinder.bind(SliceTextCardBinding::class.java, itemView) }

    override val avatarView: AvatarImageView
        get() = binding.avatar

    override val introView: TextView
        get() = binding.subtitleView

    override val nameView: TextView
        get() = binding.sliceText

    private val statusView: TextView
        get() = binding.titleView

    override fun initialize() {
        super.initialize()
        // Wired once, not on each bind, because the handler reads whichever item is bound when the
        // click happens.
        statusView.setOnClickListener { onStatusClick(it) }
        DecorationUtils.applyTouchEffect(statusView, ScaleAnimation())
    }

    private fun onStatusClick(it: View) {
        // Clicks before any item is bound are ignored.
        val item = item ?: return
        if (item.isWatching) {
            ParticularUserSettingFragment.startForUpdate(itemView.context, item)
        } else {
            // The event carries the user id and the USER type. It also carries the search query
            // when the item's event properties hold a String under search_query.
            TrackBuilder.createFromContext(itemContext)
                .contentInfo {
                    contentId = item.userId()
                    contentType = ContentType.USER
                    (item.eventProperties()["search_query"] as? String)?.let { searchQuery = it }
                }
                .clickEvent("feed_choose_user_click")
                .track()
            ParticularUserSettingFragment.startFromUser(itemView.context, item)
        }
    }

    override fun onRecycled() {
        // Does nothing when no item is bound.
        item?.trackUserContentClick()
    }

    override fun bindItem(user: User?, newItem: User, position: Int) {
        super.bindItem(user, newItem, position)
        // Both branches set text, text color and background, so a recycled view never keeps the
        // other state's look.
        if (newItem.isWatching) {
            statusView.text = "已添加"
            statusView.setTextColor(getColor(itemContext, R.color.primary))
            ShapeBackgrounds.strokeBuilderWithColor(R.color.blue_light).withMaxCornerRadius().applyTo(statusView)
        } else {
            statusView.text = "选择"
            statusView.setTextColor(getColor(itemContext, R.color.bright))
            ShapeBackgrounds.fillBuilderWithColor(R.color.blue).withMaxShadowRadius().applyTo(statusView)
        }
    }
}
