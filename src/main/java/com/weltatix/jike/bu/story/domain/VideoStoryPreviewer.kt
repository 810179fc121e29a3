/*
 * Previews a story video in a StorySquareVideoLayout. onShow asks the shared VideoPresenterHolder
 * to play videoPath into this view and registers for activity lifecycle events. onHide detaches
 * from the presenter and unregisters, so the two calls must be paired. The presenter hands over
 * the PlaybackControls through setupVideoController, and the click and lifecycle handlers reach
 * them through that field.
 */
package com.weltatix.jike.bu.story.domain

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.fullvideo.TextureProvider
import app.fullvideo.VideoView
import app.mp4.PlaybackControls
import app.util.ContextUtils
import com.weltatix.jike.bu.story.ui.widget.StorySquareVideoLayout
import video.player.VideoPresenterHolder

class VideoStoryPreviewer(view: StorySquareVideoLayout, videoPath: String) : StoryPreviewer(view, videoPath), VideoView, LifecycleObserver {

    private val layout = view

    private var videoController: PlaybackControls? = null

    /**
     * Until setupVideoController supplies a controller, a click only toggles the play icon,
     * because the controller calls are null-safe.
     */
    init {
        view.setOnClickListener {
            if (videoController?.isPlaying == true) {
                videoController?.setBufferSize(1)
                layout.setPlayIconVisible(false)
            } else {
                videoController?.setSpeed(1)
                layout.setPlayIconVisible(true)
            }
        }
    }

    /**
     * Every controller handed over starts muted and reset.
     */
    override fun setupVideoController(controller: PlaybackControls) {
        this.videoController = controller
        controller.setMuted(true)
        controller.reset()
    }

    override fun attach(viewState: VideoView.ViewState) {
    }

    /**
     * The value received here is applied as the layout's aspect ratio.
     */
    override fun setVolume(aspectRatio: Float) {
        layout.setAspectRatio(aspectRatio)
    }

    override fun getTextureProvider(): TextureProvider = layout

    /**
     * The play icon is shown before playback is requested.
     */
    override fun onShow() {
        layout.setPlayIconVisible(true)
        VideoPresenterHolder.instance.playPath(videoPath, this)
        ContextUtils.getAppCompatActivity(layout.context).lifecycle.addObserver(this)
    }

    override fun onHide() {
        VideoPresenterHolder.instance.detachView(this)
        ContextUtils.getAppCompatActivity(layout.context).lifecycle.removeObserver(this)
    }

    /**
     * This handler and onResume fire only while the previewer is registered, that is, between
     * onShow and onHide.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        videoController?.setBufferSize(8)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        videoController?.setSpeed(8)
    }

    override fun setViewState(viewState: Int) {
    }
}
