/*
 * Previews a local video, given by the "url" extra, full screen with close and confirm controls.
 * When "need_response" is true, confirm posts a TalroLiaEvent built from the path and the confirm
 * result's width, height and mute. It then closes the page after 300 ms. Otherwise confirm only
 * closes the page, and the confirm control is hidden. Playback starts on every onResume and pauses
 * on onPause.
 */
package com.weltatix.jike.business.video.ui.activity

import android.content.Intent
import butterknife.BindView
import com.weltatix.jike.R
import com.weltatix.jike.business.picture.event.TalroLiaEvent
import com.weltatix.jike.core.util.ScreenUtil
import com.weltatix.jike.global.event.EventBus
import com.weltatix.jike.ui.activity.RgActivity
import com.weltatix.jike.util.ViewUtils
import com.weltatix.jike.video.ui.preview.LocalPreviewLayout

class VideoPreviewActivity : RgActivity() {
    private lateinit var videoPath: String
    private var needResponse = false
    @BindView(R.id.lay_preview)
    lateinit var layPreview: LocalPreviewLayout

    override fun parseIntent(intent: Intent): Boolean {
        // A missing extra becomes "" and is rejected, leaving the lateinit videoPath unassigned.
        val url = intent.getStringExtra("url") ?: ""
        needResponse = intent.getBooleanExtra("need_response", false)
        return url.isNotEmpty().let {
            if (it) {
                // Assigned only on success, so setupViews and onResume can read it without hitting
                // an uninitialized lateinit.
                videoPath = url
            }
            it
        }
    }

    override fun setupViews() {
        super.setupViews()
        layPreview.setStatusBarHeight(ScreenUtil.getStatusBarHeight())
        layPreview.observeClose().e { closePage() }
        layPreview.observeConfirm().e {
            if (needResponse) {
                val event = TalroLiaEvent.createVideoEvent(videoPath, it.width, it.height, it.mute)
                EventBus.post(event)
                runDelayed({ closePage() }, 300)
            } else {
                closePage()
            }
        }

        if (!needResponse) {
            layPreview.hideConfirm()
        }

        ViewUtils.setFullScreen(this)
    }

    override fun onResume() {
        super.onResume()
        // Calling play on each resume restarts the preview after every return to this activity,
        // with the same path.
        layPreview.play(videoPath)
    }

    override fun onPause() {
        super.onPause()
        layPreview.pause()
    }

    override fun shouldShowToolbar(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_video_preview
    }

}
