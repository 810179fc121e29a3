package com.weltatix.jike.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.isVisible
import app.image2.ImageLoader
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.type.message.OriginalPost
import com.weltatix.jike.video.ui.widget.VideoAutoPlayLayout

/**
 * The video of a post in a feed card: its cover under the auto-play player, with a play icon while
 * the player is hidden.
 */
class VideoLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    private val ivPic: ImageView
    private val ivIcon: View
    private val layAutoPlayVideo: VideoAutoPlayLayout

    init {
        View.inflate(context, R.layout.layout_video, this)
        ivPic = findViewById(R.id.iv_pic)
        ivIcon = findViewById(R.id.iv_icon)
        layAutoPlayVideo = findViewById(R.id.lay_auto_play_video)
        layAutoPlayVideo.setOnPlayerVisibleChangeListener { visible -> ivIcon.isVisible = !visible }
    }

    fun setVideo(post: OriginalPost) {
        val video = post.video ?: return
        layAutoPlayVideo.setMediaHost(post)
        ImageLoader.forView(this).load(video.picUrl())
            .placeholder(R.color.image_placeholder)
            .into(ivPic)
    }

    /** An older message's video (view/holder/message MessageViewHolder): its cover; hidden without one. */
    fun bindVideo(video: com.weltatix.jike.data.message.VideoBean?, linkUrl: String?) {
        isVisible = video != null
        video ?: return
        ImageLoader.forView(this).load(video.thumbnailUrl)
            .placeholder(R.color.image_placeholder)
            .into(ivPic)
    }

    /** The action gets the player view, which the full-screen player opens from. */
    fun setClickAction(clickAction: (VideoAutoPlayLayout) -> Unit) {
        layAutoPlayVideo.setClickAction { clickAction(layAutoPlayVideo) }
    }

    /** Keeps the player from starting by itself: it shows once the user starts it. */
    fun pausePlayback() {
        layAutoPlayVideo.setAutoPlay(false)
    }

    fun sendPlayerEvent(eventType: Int, payload: Any?) {
        layAutoPlayVideo.dispatchEvent(eventType, payload)
    }
}
