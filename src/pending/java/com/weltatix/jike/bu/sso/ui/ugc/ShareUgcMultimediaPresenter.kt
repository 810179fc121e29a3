/*
 * Lays out the video or music block of a UgcMessage together with its text and time. bind() shows
 * the video cover only for an OriginalPost that has video and passes the cover URL out through
 * callback. Audio is delegated to a nested ShareUgcMusicPresenter. If either one was bound, bind()
 * reveals the shared container, fills the text and time, resets the POI margins and sets
 * multimediaShown; otherwise multimediaShown keeps its value.
 */
package com.weltatix.jike.bu.sso.ui.ugc

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import butterknife.BindView
import com.weltatix.jike.R
import com.weltatix.jike.core.util.DimenUtils
import com.weltatix.jike.library.data.server.meta.Picture
import com.weltatix.jike.library.data.server.meta.type.message.OriginalPost
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import com.weltatix.jike.ui.activity.RgGenericActivity
import com.weltatix.jike.util.CountFormatter
import com.weltatix.jike.widget.view.CropImageView
import io.belvinor.android.sdk.ktx.content.dpToPx
import io.belvinor.android.sdk.ktx.view.visibleIf

class ShareUgcMultimediaPresenter(activity: RgGenericActivity<*>) : BasePresenter(activity) {

    private val musicPresenter = ShareUgcMusicPresenter(activity)

    var multimediaShown = false
        private set

    @BindView(R.id.ivPic)
    lateinit var ivPic: CropImageView
    @BindView(R.id.layMultimediaContainer)
    lateinit var layMultimediaContainer: View
    @BindView(R.id.layVideoContainer)
    lateinit var layVideoContainer: View
    @BindView(R.id.tvVideoTitle)
    lateinit var tvVideoTitle: TextView
    @BindView(R.id.tvVideoDuration)
    lateinit var tvVideoDuration: TextView
    @BindView(R.id.tvMultimediaContent)
    lateinit var tvMultimediaContent: TextView
    @BindView(R.id.tvMultimediaTime)
    lateinit var tvMultimediaTime: TextView
    @BindView(R.id.layPoi)
    lateinit var layPoi: View

    /**
     * Receives the pictures to load and an optional cover URL; the video path always passes an
     * empty list plus the cover URL.
     */
    var callback: ((List<Picture>, String?) -> Unit)? = null

    fun bind(ugcMessage: UgcMessage) {
        val hasVideo = (ugcMessage as? OriginalPost)?.hasVideo() == true
        if (hasVideo) {
            bindVideo(ugcMessage)
        }

        val hasAudio = ugcMessage.hasAudioLink()
        if (hasAudio) {
            bindMusic(ugcMessage)
        }

        if (hasVideo || hasAudio) {
            layMultimediaContainer.visibility = View.VISIBLE
            // A fixed label meaning share video or share music is used only when the message has
            // no text of its own; with none of the three the text is empty.
            val content = when {
                ugcMessage.hasContent() -> ugcMessage.content
                ugcMessage.hasVideo() -> "分享视频"
                ugcMessage.hasAudio() -> "分享音乐"
                else -> ""
            }
            tvMultimediaContent.apply {
                // The size check reads the raw content, so a fallback label never gets the smaller
                // font; only text longer than 280 characters (281 and up) does.
                if (ugcMessage.content.length > 280) {
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtils.dimenPx(R.dimen.font_honor).toFloat())
                }
                text = content
            }
            tvMultimediaTime.text = formatTime(ugcMessage.createdAt.millis)
            // The POI margins are set to 20dp on top and -30dp at the bottom, converted to pixels
            // for the current screen density.
            val tp = (layPoi.layoutParams as ViewGroup.MarginLayoutParams)
            tp.topMargin = dpToPx(layPoi.context, 20f)
            tp.bottomMargin = dpToPx(layPoi.context, -30f)
            layPoi.requestLayout()

            multimediaShown = true
        }
    }

    private fun bindMusic(ugcMessage: UgcMessage) = musicPresenter.bind(ugcMessage)

    private fun bindVideo(ugcMessage: UgcMessage) {
        ivPic.visibility = View.VISIBLE
        // A null video throws here; bind() reaches this only after hasVideo() returned true.
        val url = ugcMessage.video!!.picUrl()

        bindVideoInfo(ugcMessage)

        callback?.invoke(ArrayList(), url)

        ivPic.requestLayout()
    }

    private fun bindVideoInfo(ugcMessage: UgcMessage) {
        layVideoContainer.visibility = View.VISIBLE
        // With an original video, the title reads video from the author's screen name; otherwise
        // the link title is used.
        val text = if (ugcMessage.hasOriginalVideo()) {
            "来自${ugcMessage.user.screenName()}的视频"
        } else {
            ugcMessage.linkInfo.title
        }
        tvVideoTitle.text = text

        val video = ugcMessage.video!!
        val duration = video.duration
        visibleIf(tvVideoDuration, false) {
            duration > 0
        }?.let {
            it.text = CountFormatter.formatDuration(duration)
        }
    }
}
