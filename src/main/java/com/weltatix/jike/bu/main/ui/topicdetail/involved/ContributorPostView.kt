/*
 * Binds one UGC message into a compact card row. A message with no picture, link picture or
 * original video gets a four-line body next to an empty bordered frame. Any other message gets a
 * cover image or placeholder, an optional media badge, and a single-line caption above a gradient
 * divider. Both branches set textA's colour, line limit and vertical constraints and the
 * visibility of bottomDivider and groupView, so a reused row drops the previous message's layout.
 * A tap anywhere on the row opens the message through JikeRouter.
 */
package com.weltatix.jike.bu.main.ui.topicdetail.involved

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import app.util.ViewBinder
import ui.binding.GroupedRowBinding
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import com.weltatix.jike.library.widget.gradual.GradualRelativeLayout
import app.image2.ImageLoader
import app.core.JikeRouter
import app.shape.ShapeBackgrounds
import app.theme.dipFloatToPixels
import app.theme.dipFloatToPx
import app.theme.dipToPixels
import app.theme.dipToPx
import app.theme.getColorCompat
import transform.RoundedCornersTransformation

class ContributorPostView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : GradualRelativeLayout(context, attrs, defStyleAttr) {
    private val binding: GroupedRowBinding = ViewBinder.inflate(GroupedRowBinding::class.java, this.context, this, true)
    /**
     * Measured in dp: dipFloatToPx converts it for the cover transformation, and the same number
     * goes to the bordered frame background.
     */
    private val cornerRadius = 4f
    /**
     * Read once from the inflated layout, before any bind. The placeholder branch forces CENTER,
     * so this value is kept to restore the layout's scale type when a real cover loads later.
     */
    private val coverScaleType = binding.imageA.scaleType

    init {
        // The mask radius is 4 dp in pixels, the same as cornerRadius, and the mask colour is the
        // card background.
        maskRadius = this.context.dipToPixels(4).toFloat()
        maskColor = context.getColorCompat(R.color.card_background)
    }

    @SuppressLint("SetTextI18n")
    fun bindMessage(message: UgcMessage) {
        val b = binding

        // Text-only case: the message has no picture, no link picture and no original video.
        if (!message.hasPic() && !message.hasLinkPic() && !message.hasOriginalVideo()) {
            b.bottomDivider.isVisible = false
            b.textA.run {
                setTextColor(context.getColorCompat(R.color.dn_main_character_1))
                maxLines = 4
                // Newlines become spaces, so the four lines fill by wrapping and not by the
                // author's hard breaks.
                text = message.content.replace(Regex("\n"), " ")
                // Tying both top and bottom to the parent centres textA vertically in the row.
                updateLayoutParams<ConstraintLayout.LayoutParams> {
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                }
            }
            ShapeBackgrounds.strokeBuilderWithColor(R.color.line_separate)
                .withFillColor(R.color.default_bg_without_element)
                .withCornerRadius(cornerRadius)
                .withStrokeWidth(0.5f)
                .applyTo(b.imageA)
            // Clears a cover left from an earlier bind, so only the stroked, filled frame shows.
            b.imageA.setImageDrawable(null)
            b.groupView.isVisible = false
        } else {
            // Cover source by priority: the first picture, then the link picture, then the video
            // thumbnail. For example, a message with both pictures and a link picture uses
            // pictures[0].
            val coverUrl = if (message.hasPic()) {
                message.pictures[0].picUrl
            } else if (message.hasLinkPic()) {
                message.linkInfo.pictureUrl.orEmpty()
            } else if (message.hasOriginalVideo()) {
                message.video?.picUrl().orEmpty()
            } else null

            // A missing or empty URL, such as a link picture with a null URL that became empty
            // through orEmpty, shows the centred placeholder icon on a placeholder colour.
            if (coverUrl.isNullOrEmpty()) {
                b.imageA.run {
                    scaleType = ImageView.ScaleType.CENTER
                    setBackgroundColor(context.getColorCompat(R.color.dn_background_placeholder))
                    setImageResource(R.drawable.ic_image_placeholder)
                }
            } else {
                b.imageA.scaleType = coverScaleType
                ImageLoader.forContext(context).asBitmap()
                    .load(coverUrl)
                    .noAnimation()
                    .transform(RoundedCornersTransformation(context, context.dipFloatToPx(cornerRadius), borderWidth = context.dipToPx(0.5f), borderColor = context.getColorCompat(R.color.line_separate)))
                    .into(b.imageA)

                // Removes any placeholder colour set by an earlier bind, so it does not show
                // behind the rounded cover.
                b.imageA.background = null
            }
            // The first match wins: audio, then video, then link URL, then a GIF as the first
            // picture. A message with audio and a link URL therefore gets the music badge.
            val groupText: Pair<String, Int>? = if (message.hasAudio()) {
                "音乐" to R.drawable.icon_music_item
            } else if (message.hasVideo()) {
                "视频" to R.drawable.icon_topic_item_video
            } else if (message.hasLinkUrl()) {
                "链接" to R.drawable.icon_link
            } else if (message.hasPic() && message.pictures.first().isGif) {
                "动图" to R.drawable.icon_topic_item_gif
            } else {
                null
            }
            if (groupText == null) {
                b.groupView.isVisible = false
            } else {
                b.groupView.isVisible = true
                b.textB.run {
                    // The badge label is "分享" followed by the matched type word, shown beside that
                    // type's icon.
                    text = "分享" + groupText.first
                }
                b.imageB.setImageResource(groupText.second)
            }
            // A title exists only when link info does. The audio title is preferred over the link
            // title, and if the chosen one is empty, linkInfo.source takes its place.
            val title = if (message.hasLinkInfo()) {
                val t = if (message.hasAudio()) {
                    message.audio.title
                } else {
                    message.linkInfo.title
                }
                if (t.isEmpty()) {
                    message.linkInfo.source
                } else t
            } else {
                ""
            }
            // The message body wins when non-empty, with newlines flattened. The title is used
            // only when the body is empty, and it may itself be an empty string.
            val content = if (TextUtils.isEmpty(message.content)) title else message.content.replace(Regex("\n"), " ")
            b.textA.run {
                setTextColor(context.getColorCompat(R.color.dn_support_1))
                text = content
                maxLines = 1
                // Unsetting the top constraint undoes the centring from the text-only branch, so
                // the single line sits at the bottom of the row.
                updateLayoutParams<ConstraintLayout.LayoutParams> {
                    topToTop = ConstraintLayout.LayoutParams.UNSET
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                }
            }
            b.bottomDivider.run {
                isVisible = true
                // The gradient runs from the overlay colour at the bottom to the card background
                // at the top, behind the one-line caption.
                background = GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
                    intArrayOf(context.getColorCompat(R.color.overlay_transparency_5), context.getColorCompat(R.color.dn_background_card)))
            }
        }
        // Each bind replaces the listener, so a tap always opens the message bound most recently.
        binding.root.setOnClickListener {
            JikeRouter.openMessage(context, message)
        }
    }
}
