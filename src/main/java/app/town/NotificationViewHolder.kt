/*
 * Binds one town notification into a card with related user avatars, room title, type icon,
 * bold-marked content, time and an optional action button. Card shape, shadow and elevation are
 * set once when the holder is created. bindItem refills the content on every bind of a recycled
 * holder. Avatar clicks are forwarded to the adapter's onClickUser.
 */
package app.town

import android.view.View
import avatar.AvatarOptions
import app.collections.FeedHost
import app.image2.ImageLoader
import app.delegate.unsafeLazy
import app.page.TrackBuilder
import route.Navigator
import app.shape.ShapeBackgrounds
import app.ui.holder2.ItemExposureHolder
import app.util.ViewBinder
import view.takeIfVisible
import com.ralrero.jike.proto.ContentType
import com.weltatix.jike.business.town.R
import com.weltatix.jike.business.town.databinding.ListItemTownNotificationBinding
import com.weltatix.jike.library.data.server.response.TownNotification
import town.BoldMarkupParser

class NotificationViewHolder(itemView: View, host: FeedHost<TownNotification>) : ItemExposureHolder<TownNotification>(itemView, host) {

    private val binding by unsafeLazy { ViewBinder.bind(ListItemTownNotificationBinding::class.java, itemView) }

    override fun bindItem(notification: TownNotification?, newItem: TownNotification, i: Int) {
        binding.run {
            // Clears avatars left over from the item this recycled holder showed before.
            layAvatars.removeAllViews()
            layAvatars.setUsers(newItem.relatedUsers, AvatarOptions().build()) { view, user ->
                (host as NotificationListAdapter).onClickUser(view, user)
            }

            tvTitle.text = newItem.roomName
            ImageLoader.forContext(itemContext).load(newItem.activityIcon).into(ivType)

            tvContent.text = BoldMarkupParser.buildBoldSpanned(newItem.content)
            tvTime.text = newItem.createdAt.formatTime()
            with(tvView) {
                // The block runs only when takeIfVisible returns the view, which the condition
                // ties to a present button.
                takeIfVisible(true) { newItem.button != null }?.let {
                    val button = newItem.button!!
                    text = button.text
                    setOnClickListener {
                        Navigator.jumpTo(itemContext, button.url)
                    }
                }
            }

            // The flag lives on the item, so each item object logs at most one view event even
            // when it is rebound while scrolling.
            if (!newItem.tracked) {
                TrackBuilder.fromPageTrackable(newItem)
                    .viewEvent("feed_content_view")
                    .contentInfo {
                        contentId = newItem.id
                        contentType = ContentType.ACTIVITY
                    }
                    .track()
                newItem.tracked = true
            }
        }
    }

    override fun onCreated() {
        super.onCreated()
        // This styling runs once per holder rather than on each bind, because it does not depend
        // on the item.
        ShapeBackgrounds
                .strokeBuilderWithColor(R.color.tint_separator_2)
                .withStrokeWidth(1f)
                .withMaxCornerRadius()
                .applyTo(binding.tvView)

        ShapeBackgrounds
                .fillBuilderWithColor(R.color.bg_surface_body_3)
                .withShadowRadius(15f)
                .applyTo(binding.root)
        ShapeBackgrounds
                .newElevationBuilder()
                .withOutlineRadius(15f)
                .withElevation(10f)
                .applyTo(binding.root)
    }
}
