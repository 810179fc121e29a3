/*
 * Shows a horizontal row of cards, one per UgcMessage, each taking an equal share of the width.
 * setMessages clears the row and inflates a fresh card for every message. Each card gets a rounded
 * white shadow, an optional cover image, an optional type tag and a click that opens the message.
 * It also gets a content line whose line count and position depend on whether a cover is shown.
 */
package com.weltatix.jike.bu.main.ui.topicdetail.involved

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.jakewharton.rxbinding3.view.clicks
import com.weltatix.jike.R
import com.weltatix.jike.core.util.ViewFinder
import com.weltatix.jike.core.util.ViewInflater
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import com.weltatix.jike.glide.request.GlideRequestHelper
import com.weltatix.jike.global.Router
import com.weltatix.jike.widget.transform.RoundedCornersTransform
import com.weltatix.jike.widget.view.DimImageView
import com.weltatix.jike.widget.view.ShadowHelper
import io.belvinor.android.sdk.ktx.content.aCompatColor
import io.belvinor.android.sdk.ktx.content.dp
import io.belvinor.android.sdk.ktx.view.showIf
import io.belvinor.android.sdk.ktx.view.visibleIf

class UserPostsLayout : LinearLayout {

    /**
     * The two-argument constructor delegates here, so the row is horizontal either way.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        orientation = HORIZONTAL
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)


    fun setMessages(list: List<UgcMessage>) {
        // Clearing first keeps cards from a previously bound list from piling up.
        removeAllViews()

        list.forEach {
            addMessageView(it)
        }
    }

    private fun addMessageView(message: UgcMessage) {
        val view = ViewInflater.inflate(context, R.layout.view_involved_message, this)
        // Both dimensions match the parent and every card has weight 1, so three messages split
        // the row into three equal cards, each with a 5dp start margin, the first one included.
        val layoutParams = LayoutParams(-1, -1)
        layoutParams.weight = 1f
        layoutParams.setMarginStart(context.dp(5f))
        addView(view, layoutParams)

        bindMessageView(message, view)
    }

    private fun bindMessageView(message: UgcMessage, view: View) {
        ShadowHelper.withColor(R.color.jike_background_white).apply {
            radius(4f)
            applyTo(view)
        }

        val ivCover = ViewFinder.find<DimImageView>(view, R.id.iv_cover)
        val tvContent = ViewFinder.find<TextView>(view, R.id.tv_title)
        val hasPic = message.hasPic() || message.hasLinkPic() || message.hasOriginalVideo()
        ivCover.showIf { hasPic }

        if (hasPic) {
            // The first picture takes precedence, then the link picture, then the video cover.
            val picUrl = when {
                message.hasPic() -> message.pictures[0].picUrl
                message.hasLinkPic() -> message.linkInfo.pictureUrl
                message.hasOriginalVideo() -> message.video.picUrl()
                else -> ""
            }
            GlideRequestHelper.Loader.with(this)
                .asBitmap()
                .load(picUrl)
                .transform(RoundedCornersTransform(context))
                .into(ivCover)
            tvContent.setTextColor(tvContent.context.aCompatColor(R.color.jike_white))
        } else {
            tvContent.setTextColor(tvContent.context.aCompatColor(R.color.jike_text_primary))
        }

        // setting tag
        val tagContainer = ViewFinder.find<View>(view, R.id.layout_message_tags_container)
        // Only the first picture decides whether the message counts as a GIF.
        val hasGif = message.hasPic() && message.pictures[0].isGif
        val showTags = message.hasAudio() || message.hasVideo() || message.hasLinkUrl() || hasGif
        tagContainer.visibleIf { showTags }?.let {
            val tvTagText = ViewFinder.find<TextView>(view, R.id.text)
            val ivTag = ViewFinder.find<ImageView>(view, R.id.icon)

            // Audio outranks video and video outranks GIF. Anything else that reaches here, such
            // as a link URL, gets the link label and icon.
            val suffix = when {
                message.hasAudio() -> {
                    "音乐" to R.drawable.ic_message_audio_white_24px
                }
                message.hasVideo() -> {
                    "视频" to R.drawable.ic_message_video_white_24px
                }
                hasGif -> {
                    "动图" to R.drawable.ic_message_gif_white_24px
                }
                else -> {
                    "链接" to R.drawable.ic_message_link_white_24px
                }
            }
            val tagText = String.format("分享%s", suffix.first)
            tvTagText.text = tagText
            ivTag.setImageResource(suffix.second)
        }

        // 显示链接标题或内容
        var contentText = ""
        // For link messages the text is the audio title when there is audio, otherwise the link
        // title, and it falls back to the link source when that is empty. A non-empty message body
        // below replaces it, with its newlines turned into spaces.
        if (message.hasLinkInfo()) {
            contentText = when {
                message.hasAudio() -> message.audio.title
                else -> message.linkInfo.title
            }
            if (contentText.isEmpty()) {
                contentText = message.linkInfo.source
            }
        }
        if (!TextUtils.isEmpty(message.content)) {
            contentText = message.content.replace("\n", " ")
        }

        // A text-only message, or a non-GIF cover with no text, keeps the full layout: no dim, up
        // to 7 lines, top aligned. A photo with a caption such as "hi" gets a dimmed cover and 3
        // lines at the bottom.
        val integrality = !hasPic || (!hasGif && TextUtils.isEmpty(contentText))
        ivCover.showDim(integrality.not())
        tvContent.maxLines = if (integrality) 7 else 3
        tvContent.apply {
            // Each card is freshly inflated in addMessageView, so only one of the two alignment
            // rules is ever added to this view.
            layoutParams = (layoutParams as RelativeLayout.LayoutParams).apply {
                addRule(if (integrality) RelativeLayout.ALIGN_PARENT_TOP else RelativeLayout.ALIGN_PARENT_BOTTOM)
            }
        }
        tvContent.text = contentText

        view.clicks().subscribe { Router.openMessage(context, message) }
    }
}
