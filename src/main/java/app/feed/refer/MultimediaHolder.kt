/*
 * Binds a message's video and audio into the first tab of the shared profile binding, and uses a
 * nested MusicHolder to fill the music layout. bindMultimedia binds video only for an OriginalPost
 * that has a video, and audio for any message with an audio link, so one message can bind both.
 * When either is bound, it shows the container, fills the text and time, and shifts poiLayout. The
 * video cover is not loaded here but handed to onMediaSelected, so that callback must be set
 * before binding.
 */
package app.feed.refer

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import app.theme.dipFloatToPx
import app.util.StringResUtils
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.Picture
import com.weltatix.jike.library.data.server.meta.type.message.OriginalPost
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import com.weltatix.jike.util.TextFormatter
import java.util.Locale
import ui.binding.ProfileBinding2
import view.takeIfVisible

class MultimediaHolder(binding: ProfileBinding2) : UgcCardHolder(binding) {

    /**
     * Receives an empty picture list and the video cover URL from bindVideo. While it is null, the
     * cover is simply not delivered.
     */
    var onMediaSelected: ((List<Picture>?, String?) -> Unit)? = null

    private val container = binding.tabOne.root
    private val contentText = binding.tabOne.titleView
    val picImage = binding.tabOne.cropView
    private val videoContainer = binding.tabOne.controls
    private val videoTitle = binding.tabOne.countView
    private val videoDuration = binding.tabOne.actionView
    private val timeText = binding.tabOne.subtitleView
    private val poiLayout = binding.tabsContainer
    private val musicHolder = MusicHolder(binding)

    /**
     * Becomes true once a video or audio message is bound; nothing in this class sets it back to
     * false.
     */
    private var bound = false

    val isBound: Boolean
        get() = bound

    fun bindMultimedia(ugcMessage: UgcMessage) {
        val postWithVideo = ugcMessage is OriginalPost && ugcMessage.hasVideo()
        if (postWithVideo) {
            bindVideo(ugcMessage)
        }

        val postWithAudio = ugcMessage.hasAudioLink()
        if (postWithAudio) {
            bindAudio(ugcMessage)
        }

        if (postWithVideo || postWithAudio) {
            container.visibility = View.VISIBLE

            // The message's own text wins; otherwise a fixed label is chosen by media kind, or an
            // empty string.
            val content = when {
                ugcMessage.hasContent() -> ugcMessage.content
                ugcMessage.hasVideo() -> "分享视频"
                ugcMessage.hasAudio() -> "分享音乐"
                else -> ""
            }
            // Content over 280 characters switches to the single-line content size resource, the
            // same cutoff that PlainContentHolder uses.
            if (ugcMessage.content.length > 280) {
                contentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, StringResUtils.getColorById(R.dimen.text_profile_content_single).toFloat())
            }
            contentText.text = content
            timeText.text = formatTime(ugcMessage.createdAt.millis)
            (poiLayout.layoutParams as ViewGroup.MarginLayoutParams).apply {
                topMargin = dipFloatToPx(poiLayout.context, 20f).toInt()
                bottomMargin = dipFloatToPx(poiLayout.context, -30f).toInt()
            }
            poiLayout.requestLayout()
            bound = true
        }
    }

    private fun bindVideo(ugcMessage: UgcMessage) {
        picImage.visibility = View.VISIBLE
        val picUrl = ugcMessage.video!!.picUrl()
        bindVideoInfo(ugcMessage)
        onMediaSelected?.invoke(ArrayList(), picUrl)
        picImage.requestLayout()
    }

    private fun bindVideoInfo(ugcMessage: UgcMessage) {
        videoContainer.visibility = View.VISIBLE

        val title = if (ugcMessage.hasOriginalVideo()) {
            String.format(Locale.CHINA, "来自%s的视频", ugcMessage.user.screenName())
        } else {
            ugcMessage.linkInfo.title
        }
        videoTitle.text = title

        val duration = ugcMessage.video!!.duration
        // The duration text is set only when takeIfVisible returns the view, which it does for a
        // positive duration.
        videoDuration.takeIfVisible { duration > 0 }?.let {
            it.text = TextFormatter.formatDuration(duration)
        }
    }

    private fun bindAudio(ugcMessage: UgcMessage) {
        musicHolder.bindMusic(ugcMessage)
    }

}
