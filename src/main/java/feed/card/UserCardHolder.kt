/*
 * Shows a recommended user card in the feed and hands its binding's views to
 * BaseUserCardViewHolder through the overridden properties. After the base binding, a card whose
 * post has pictures fills up to three image slots. Without pictures, a text view shows the post
 * content or a placeholder.
 */
package feed.card

import com.weltatix.jike.R

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import avatar.AvatarOptions
import app.collections.FeedHost
import app.delegate.simpleLazy
import app.image2.ImageLoader
import app.shape.ShapeBackgrounds
import app.theme.dipFloatToPx
import app.theme.dipToPx
import app.theme.getColor2
import transform.RoundedCornersTransformation
import app.util.ViewBinder
import view.takeIfVisible
import com.weltatix.jike.component.user.follow.FollowButton
import com.weltatix.jike.library.data.server.meta.recommend.item.RecommendUserCard
import com.weltatix.jike.library.data.server.meta.type.TypeNeo
import com.weltatix.jike.library.widget.badge.AvatarImageView
import ui.binding.UserCardBinding2

class UserCardHolder(v: View, host: FeedHost<*>) : BaseUserCardViewHolder(v, host) {
    private val binding by simpleLazy { ViewBinder.bind(UserCardBinding2::class.java, itemView) }
    /**
     * Picture slots are in this order, and post pictures fill them by index, so at most three are
     * shown.
     */
    private val pictureViews: List<ImageView> by lazy { mutableListOf(binding.coverImage, binding.verifiedImage, binding.vipImage) }
    private val contentView: TextView
        get() = binding.descText

    /**
     * Keeps the base avatar options but turns the badge on and the border and decoration off.
     */
    override fun buildAvatarOptions(): AvatarOptions {
        return super.buildAvatarOptions().copy(
                showBadge = true,
                showBorder = false,
                showDecoration = false
        )
    }

    override val followButton: FollowButton
        get() = binding.followButton

    override val avatarView: AvatarImageView
        get() = binding.avatarImage

    override val introView: TextView
        get() = binding.nameText

    override val nameView: TextView
        get() = binding.contentText

    override val closeView: View
        get() = binding.badgeImage

    override val rootView: View
        get() = binding.infoLayout

    override fun onCreated() {
        super.onCreated()
        // The background is set once at creation, not on each bind.
        ShapeBackgrounds.fillBuilderWithColor(R.color.bg_focus).withShadowRadius(2f).applyTo(contentView)
    }

    override fun bindItem(oldItem: TypeNeo?, newItem: TypeNeo, i: Int) {
        super.bindItem(oldItem, newItem, i)
        // Items that are not a RecommendUserCard get only the base binding.
        val card = newItem as? RecommendUserCard
        if (card != null) {
            // Null pictures and pictures whose preferMiddleUrl is null are dropped before
            // counting.
            val pictures = card.post?.pictures?.mapNotNull { picture -> picture?.preferMiddleUrl() }
                    ?: emptyList()
            val useImage = pictures.isNotEmpty()
            // Image slots and the text view exclude each other, and a single picture URL is enough
            // to switch to images.
            pictureViews.forEach { it.isVisible = useImage }
            contentView.isVisible = !useImage
            if (useImage) {
                pictureViews.forEachIndexed { index, iv ->
                    val url = pictures.getOrNull(index)
                    // A slot loads only when takeIfVisible, given whether this slot has a URL,
                    // returns the view. For example, with two URLs, slot 2 gets false.
                    if (iv.takeIfVisible { url != null } != null) {
                        ImageLoader.forView(iv)
                                .asBitmap()
                                .withIntOption(iv.resources.getDimensionPixelSize(R.dimen.avatar_size_large))
                                .load(url)
                                .transform(RoundedCornersTransformation(iv.context, iv.context.dipFloatToPx(2f)))
                                .into(iv)
                    }
                }
            } else {
                // An empty content string becomes null, so both null and empty content use the
                // fixed placeholder.
                val content = card.post?.content.takeIf { !it.isNullOrEmpty() }
                // Real content is secondary-colored and vertically centered, while the placeholder
                // is tertiary and fully centered.
                contentView.setTextColor(contentView.context.getColor2(if (!content.isNullOrEmpty()) R.color.app_secondary else R.color.app_tertiary))
                contentView.gravity = if (content.isNullOrEmpty()) Gravity.CENTER else Gravity.CENTER_VERTICAL
                contentView.text = content ?: "还没有动态"
            }
        }
    }
}
