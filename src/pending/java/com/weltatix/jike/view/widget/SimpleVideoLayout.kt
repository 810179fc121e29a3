/*
 * Inflates a layout with a cover picture, an icon and an auto-play video view. setVideo makes the
 * message the auto-play view's media host, loads a blurred, center-cropped cover into ivPic and
 * refreshes the player. The icon is visible only while the player view is hidden, and
 * setClickAction hands the player itself to the caller's callback.
 */
package com.weltatix.jike.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import butterknife.BindView
import butterknife.ButterKnife
import com.weltatix.jike.R
import com.weltatix.jike.core.da.view.DaFrameLayout
import com.weltatix.jike.data.client.ability.VideoMessage
import com.weltatix.jike.library.data.server.meta.type.message.Message
import com.weltatix.jike.glide.request.GlideRequests
import com.weltatix.jike.ktx.common.visibleIf
import com.weltatix.jike.video.ui.VideoContainer
import com.weltatix.jike.video.ui.widget.VideoAutoPlayLayout
import com.weltatix.jike.widget.transform.BlurTransform

class SimpleVideoLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : DaFrameLayout(context, attrs, defStyleAttr) {

    @BindView
    lateinit var ivIcon: View
    @BindView
    lateinit var ivPic: ImageView
    @BindView
    lateinit var layAutoPlayVideo: VideoAutoPlayLayout

    init {
        View.inflate(context, R.layout.layout_simple_video, this)
        // Layout previews skip ButterKnife and look up only ivPic by id.
        if (isInEditMode) {
            ivPic = findViewById(R.id.iv_pic)
        } else {
            ButterKnife.bind(this)
        }

        layAutoPlayVideo.setOnPlayerVisibleChangeListener { isVisible ->
            ivIcon.visibleIf { !isVisible }
        }
    }

    fun setVideo(message: Message) {
        // The message must carry a non-null video and also be a VideoMessage; otherwise the !! or
        // the cast throws here.
        val video = message.video!!
        layAutoPlayVideo.setMediaHost(message as VideoMessage)
        // The cover is requested at the video's own width and height and then center-cropped. The
        // placeholder color shows while it loads, and black shows if the load fails.
        GlideRequests.with(context).load(video.picUrl())
                .centerCrop()
                .override(video.width, video.height)
                .placeholder(R.color.image_placeholder)
                .error(R.color.black)
                .transform(BlurTransform(context))
                .into(ivPic)
        // The refresh comes after the media host is set, so the player picks up the new message.
        layAutoPlayVideo.refresh()
    }

    fun setClickAction(clickAction: (VideoContainer) -> Unit) {
        // The click argument is ignored, and the caller receives layAutoPlayVideo as a
        // VideoContainer.
        layAutoPlayVideo.setClickAction {
            clickAction(layAutoPlayVideo)
        }
    }

}
