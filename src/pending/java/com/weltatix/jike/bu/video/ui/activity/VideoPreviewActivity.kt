/*
 * Previews a local video whose path comes from the launching intent. The video plays while the
 * activity is resumed and pauses while it is paused. parseIntent reads the "url" and
 * "need_response" extras. setupContent ties the preview's close and confirm streams to this
 * activity's lifecycle. When a response is wanted, confirming posts a VideoPickEvent with the
 * preview's width, height and mute flag, then slides the screen closed 300 ms later.
 */
package com.weltatix.jike.bu.video.ui.activity

import android.content.Intent
import butterknife.BindView
import com.weltatix.jike.R
import com.weltatix.jike.app.event.video.VideoPickEvent
import com.weltatix.jike.core.util.DisplayUtils
import com.weltatix.jike.core.util.ViewHelper
import com.weltatix.jike.global.GlobalEventBus
import com.weltatix.jike.ui.activity.RgActivity
import com.weltatix.jike.util.RxUtils
import com.weltatix.jike.video.ui.preview.LocalPreviewLayout

class VideoPreviewActivity : RgActivity() {

    private var needResponse: Boolean = false
    /**
     * Set only by parseIntent and only for a non-empty url, so it must not be read unless
     * parseIntent returned true.
     */
    private lateinit var videoPath: String

    @BindView(R.id.lay_preview)
    lateinit var layPreview: LocalPreviewLayout

    override fun getLayoutRes(): Int {
        return R.layout.video_act_preview_video
    }

    override fun parseIntent(intent: Intent): Boolean {
        // A missing extra becomes "", so a missing url and an empty url both make parseIntent
        // return false.
        val url = intent.getStringExtra("url") ?: ""
        needResponse = intent.getBooleanExtra("need_response", false)
        val success = url.isNotEmpty()
        if (success) {
            videoPath = url
        }
        return success
    }

    override fun onResume() {
        super.onResume()
        layPreview.play(videoPath)
    }

    override fun onPause() {
        super.onPause()
        layPreview.pause()
    }

    override fun setupContent() {
        super.setupContent()
        layPreview.setStatusBarHeight(DisplayUtils.getStatusBarHeight())
        RxUtils.bindLifecycle(layPreview.closeClicks(), self<VideoPreviewActivity>())
                .c { onBackClick(it) }
        RxUtils.bindLifecycle(layPreview.confirmClicks(), self<VideoPreviewActivity>())
                .c { onVideoPicked(it) }
        // With no caller waiting for a result, the confirm control is hidden and close remains the
        // exit.
        if (!needResponse) {
            layPreview.hideConfirm()
        }

        ViewHelper.setupActivity(this)
    }

    private fun onBackClick(it: Unit) {
        finishSlide()
    }

    private fun onVideoPicked(info: LocalPreviewLayout.VideoInfo) {
        // needResponse is checked again here, so a confirm emission with no caller waiting just
        // closes the screen and posts no event.
        if (needResponse) {
            GlobalEventBus.post(VideoPickEvent.createVideoPickEvent(videoPath, info.width, info.height, info.mute))
            postDelayed({ finishAfterDelay() }, 300)
        } else {
            finishSlide()
        }
    }

    private fun finishAfterDelay() {
        finishSlide()
    }
}
