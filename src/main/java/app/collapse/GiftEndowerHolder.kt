/*
 * Binds the gift area of a message into an AvatarStackBinding. It shows a stack of the top
 * endowers, with an extra plus icon when there are more, and colours the gift icon and count by
 * whether the message is the viewer's own. Clicking the stack opens the gift records. Clicking the
 * info layout opens the gift panel and sends a "feed_gift_click" tracking event.
 */
package app.collapse

import app.account2.AccountHelper
import app.page.TrackBuilder
import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import animation.DecorationUtils
import animation.ScaleAnimation
import avatar.AvatarOptions
import ui.binding.AvatarStackBinding
import com.ralrero.jike.proto.ContentType
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import app.core.JikeRouter
import app.gift2.GiftPanelLauncher
import app.shape.ShapeBackgrounds
import app.theme.color
import app.theme.dipToPx
import app.util.DrawableUtils
import view.takeIfVisible

class GiftEndowerHolder(val context: Context) {

    /**
     * Built lazily once per holder and re-added on each bind, which is why the stack is cleared
     * before users are set.
     */
    private val moreEndowerIcon by lazy {
        ImageView(context).apply {
            setImageDrawable(DrawableUtils.getTintedDrawable(context, R.drawable.ic_plus, context.color(R.color.white)))
            context.dipToPx(2).also { setPadding(it, it, it, it) }
            ShapeBackgrounds.fillBuilderWithColor(R.color.gift_panel_endower_gift_more_icon)
                    .withMaxShadowRadius()
                    .applyTo(this)
            // A 24 dp square, matching the avatar size the stack is given here.
            layoutParams = context.dipToPx(24).let { ViewGroup.LayoutParams(it, it) }
        }
    }

    fun bind(data: UgcMessage, binding: AvatarStackBinding) {
        with(binding) {
            if (root.takeIfVisible { data.topEndowers.isNotEmpty() } != null) {
                avatarStack?.apply {
                    // Clearing first drops the previous message's avatars and the reused plus
                    // icon, so a rebind does not stack them twice.
                    removeAllViews()
                    // At most five endowers are shown; with eight, only the first five appear.
                    setUsers(data.topEndowers.take(5), AvatarOptions().asStackOptions())

                    if (data.hasMoreEndower) addView(moreEndowerIcon)

                    setOnClickListener { JikeRouter.openGiftRecords(this@GiftEndowerHolder.context, data) }
                }
            }

            // Own messages get text_major and a disabled info layout, so the gift panel cannot be
            // opened on one's own post. Other messages get dynamic_navigate.
            val isNotMine = !AccountHelper.instance.isMine(data)
            val colorId = if (isNotMine)
                R.color.dynamic_navigate else R.color.text_major

            icon.setImageDrawable(DrawableUtils.getTintedDrawable(context, R.drawable.ic_gift, context.color(colorId)))
            countText.setTextColor(context.color(colorId))
            infoLayout.isEnabled = isNotMine

            infoLayout.apply {
                // The press animation and stroke background are applied again on each bind.
                DecorationUtils.press(this, ScaleAnimation())
                ShapeBackgrounds.strokeBuilderWithColor(R.color.gift_panel_endower_gift_more_icon)
                        .withStrokeWidth(1f).applyTo(this)
                setOnClickListener {
                    GiftPanelLauncher.showMessageGift(context, data)
                    TrackBuilder.createFromContext(context).eventInfo("feed_gift_click")
                            .contentInfo {
                                setContentId(data.id())
                                setContentType(ContentType.valueOf(data.type()))
                            }
                            .track()
                }
            }
        }
    }
}
