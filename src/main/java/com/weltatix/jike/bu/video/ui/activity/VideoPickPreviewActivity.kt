/*
 * Previews a local video taken from the url extra, with back and OK controls. isValidIntent stores
 * the url and the need_response flag and rejects an empty url. When need_response is set, OK posts
 * a TalroLiaEvent with the video's width, height and mute state on the bus and closes 300 ms
 * later. Otherwise OK just closes and the mute state is reset when the preview is bound. The video
 * is loaded again on every onResume, and the layout's listener is unregistered on every onPause.
 */
package com.weltatix.jike.bu.video.ui.activity

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import app.common.BusManager
import com.weltatix.jike.R
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgActivity
import com.weltatix.jike.video.ui.preview.LocalPreviewLayout
import app.util.ScreenMetrics
import app.util.StatusBarUtils
import app.util.ViewBinder
import databinding.ActivityVideoPreviewBinding
import app.delegate.unsafeLazy
import com.weltatix.jike.business.picture.event.TalroLiaEvent
import app.rxlifecycle.bindObservable

class VideoPickPreviewActivity : RgActivity() {

    /**
     * Resolved lazily from the first child of the content view; the !! throws if that child is
     * absent.
     */
    private val binding: ActivityVideoPreviewBinding by unsafeLazy {
        val vg = findViewById<View>(android.R.id.content) as? ViewGroup
        ViewBinder.bind(ActivityVideoPreviewBinding::class.java, vg?.getChildAt(0)!!)
    }

    private val previewLayout: LocalPreviewLayout
        get() = binding.layPreview as LocalPreviewLayout

    private var needResponse: Boolean = false
    private var videoUrl: String? = null

    override fun initViews() {
        super.initViews()

        bindPreview()
        previewLayout.setStatusBarHeight(ScreenMetrics.statusBarHeight)
        previewLayout.backClicks().bindObservable(this).subscribe { finishOnNext() }

        StatusBarUtils.setTransparentNavigation(this)
    }

    private fun bindPreview() {
        previewLayout.okClicks()
                .bindObservable(this)
                .subscribe { this@VideoPickPreviewActivity.handlePickEvent(it) }

        // Reads needResponse, so isValidIntent must already have run.
        if (!needResponse) {
            previewLayout.resetMute()
        }
    }

    private fun handlePickEvent(videoSize: LocalPreviewLayout.VideoSize) {
        if (needResponse) {
            // videoUrl is non-null here because isValidIntent stores an empty string rather than
            // null.
            val event = TalroLiaEvent.createVideoEvent(videoUrl!!, videoSize.width, videoSize.height, videoSize.muted)
            BusManager.post(event)
            // The 300 ms delay is posted on the activity, so the event is already on the bus
            // before the activity closes.
            postDelayed({ this.finishDelayed() }, 300)
        } else {
            finishWithFadeZoom()
        }
    }

    private fun finishOnNext() {
        finishWithFadeZoom()
    }

    private fun finishDelayed() {
        finishWithFadeZoom()
    }

    override fun onPause() {
        super.onPause()
        // This pairs with onResume: the listener is dropped on every pause and the video is loaded
        // again on every resume.
        previewLayout.unregisterListener()
    }

    override fun onResume() {
        super.onResume()
        previewLayout.loadVideo(videoUrl)
    }

    override fun isValidIntent(intent: Intent): Boolean {
        // A missing url becomes an empty string, which makes the intent invalid.
        val url = intent.getStringExtra("url") ?: ""
        val needResponse = intent.getBooleanExtra("need_response", false)
        this.needResponse = needResponse
        this.videoUrl = url
        return url.isNotEmpty()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_video_preview
    }
}
