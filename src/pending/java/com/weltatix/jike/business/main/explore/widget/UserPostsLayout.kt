/*
 * Lays out message previews side by side, each an inflated card with equal weight. setMessages
 * discards the previous cards and builds fresh ones, so the layout rules bindMessage adds always
 * start from a newly inflated view. Each card picks a blurred background image, a share-type badge
 * and a text block from the message's content flags.
 */
package com.weltatix.jike.business.main.explore.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.b.a.b.b_2
import com.weltatix.jike.R
import com.weltatix.jike.core.da.view.DaLinearLayout
import com.weltatix.jike.core.util.ViewFinder
import com.weltatix.jike.core.util.ViewInflater
import com.weltatix.jike.library.data.server.meta.type.message.Message
import com.weltatix.jike.glide.request.GlideRequests
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.ktx.common.color
import com.weltatix.jike.ktx.common.takeVisibleIf
import com.weltatix.jike.ktx.common.visibleIf
import com.weltatix.jike.widget.transform.BlurTransform
import com.weltatix.jike.widget.view.DimImageView
import com.weltatix.jike.widget.view.ViewStyler
import org.jetbrains.anko.dip

class UserPostsLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : DaLinearLayout(context, attrs, defStyle) {

    init {
        orientation = HORIZONTAL
    }

    fun setMessages(list: List<Message>) {
        removeAllViews()
        list.forEach {
            addMessageView(it)
        }
    }

    private fun addMessageView(message: Message) {
        val view = ViewInflater.inflate(context, R.layout.layout_topic_contributor_message, this)
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // An equal weight of 1 on every card splits the row width evenly; every card, the first
        // included, also gets a 5dp start margin.
        params.weight = 1f
        params.marginStart = context.dip(5f)
        addView(view, params)
        bindMessage(message, view)
    }

    private fun bindMessage(message: Message, view: View) {
        ViewStyler.background(R.color.jike_background_gray).cornerRadius(4f).apply(view)
        val ivBg = ViewFinder.find(view, R.id.iv_bg) as DimImageView
        val tvContent = ViewFinder.find(view, R.id.tv_content) as TextView

        val containImage = message.hasPic() || message.hasLinkPic() || message.hasOriginalVideo()
        ivBg.visibleIf { containImage }
        if (containImage) {
            // Image priority is the first picture, then the link's picture, then the video's
            // cover; the bitmap is blurred before it goes into ivBg.
            val imageUrl = when {
                message.hasPic() -> message.pictures[0].picUrl
                message.hasLinkPic() -> message.linkInfo.pictureUrl
                message.hasOriginalVideo() -> message.video.picUrl()
                else -> ""
            }
            GlideRequests.with(context).asBitmap().load(imageUrl).transform(BlurTransform(context)).into(ivBg)

            // White text sits over the image; without one the text is dark gray on the gray
            // rounded background.
            tvContent.setTextColor(tvContent.context.color(R.color.white))
        } else {
            tvContent.setTextColor(tvContent.context.color(R.color.jike_text_dark_gray))
        }

        val layType: View = ViewFinder.find(view, R.id.lay_message_type)
        // Only the first picture decides whether the message counts as a GIF.
        val isGif = message.hasPic() && message.pictures[0].isGif()
        // The type row is gated on audio, video, link URL or GIF; its label and icon are filled
        // only when takeVisibleIf returns non-null.
        if (layType.takeVisibleIf { message.hasAudio() || message.hasVideo() || message.hasLinkUrl() || isGif } != null) {
            val tvType = ViewFinder.find(view, R.id.tv_type) as TextView
            val ivIcon = ViewFinder.find(view, R.id.iv_icon) as ImageView
            // Label priority is audio, video, GIF, then link, so a GIF that also has a link URL is
            // labeled 分享动图.
            val (type, iconId) = when {
                message.hasAudio() -> "音乐" to R.drawable.ic_topic_user_share_music
                message.hasVideo() -> "视频" to R.drawable.ic_topic_user_share_video
                isGif -> "动图" to R.drawable.ic_topic_user_share_gif
                else -> "链接" to R.drawable.ic_topic_user_share_link
            }
            tvType.text = String.format("分享%s", type)
            ivIcon.setImageResource(iconId)
        }

        val content = let {
            // Link messages start from the audio title when there is audio, else the link title,
            // falling back to the link source when that title is empty.
            var text = if (message.hasLinkInfo()) {
                (if (message.hasAudio()) message.audio.title else message.linkInfo.title).run {
                    ifEmpty { message.linkInfo.source }
                }
            } else ""
            // Non-empty message text replaces any link title, with newlines turned into spaces:
            // "a\nb" becomes "a b".
            if (!TextUtils.isEmpty(message.content)) {
                text = "\n".toRegex().replace(message.content, " ")
            }
            text
        }
        // With an image plus a GIF or any text, the image is dimmed and the text is cut to 3 lines
        // pinned to the bottom; otherwise it shows up to 7 lines from the top.
        val shouldBlurImage = containImage && (isGif || !TextUtils.isEmpty(content))
        ivBg.isDimmed = shouldBlurImage
        tvContent.maxLines = if (shouldBlurImage) 3 else 7
        (tvContent.layoutParams as RelativeLayout.LayoutParams).apply {
            addRule(if (shouldBlurImage) RelativeLayout.ALIGN_PARENT_BOTTOM else RelativeLayout.ALIGN_PARENT_TOP)
            tvContent.layoutParams = this
        }
        tvContent.text = content

        // The lambda opens the message through Navigator.
        b_2.c(view).e {
            Navigator.openMessage(context, message)
        }
    }
}
