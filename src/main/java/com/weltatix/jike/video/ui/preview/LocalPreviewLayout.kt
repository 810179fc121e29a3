/*
 * Shows a local video in a full-screen preview and reports the user's confirm choice. The view
 * inflates its layout and binds the player surface, play overlay, shadows, back and confirm
 * buttons and a mute checkbox, then hands itself to VideoPresenterHolder.instance to play a file
 * path or a VideoItem. The overridden callbacks store what playback delivers: the PlaybackControls
 * in setupVideoController and the video dimensions in setSize, while attach reacts to an error
 * state. okClicks emits the stored VideoSize, including the muted flag driven by the checkbox,
 * only once a valid size has arrived. On detach the view unregisters from the presenter and drops
 * its controller.
 */
package com.weltatix.jike.video.ui.preview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import com.weltatix.jike.video.R
import com.weltatix.jike.video.ui.widget.VideoPlayLayout
import model.descriptor.Descriptor
import app.feed2.VideoItem
import app.fullvideo.VideoView
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable
import app.logging.LogForest
import video.player.VideoPresenterHolder
import app.mp4.PlaybackControls
import app.shape.ShapeBackgrounds
import app.toast.ToastAlert
import app.util.ContextUtils
import app.util.ScreenUtils

class LocalPreviewLayout @JvmOverloads constructor(context: Context, defStyle: AttributeSet? = null, innerDefStyle: Int = 0) : FrameLayout(context, defStyle, innerDefStyle), Descriptor {
    /**
     * One listener object shared with the controller; it inverts its input, so true hides the play
     * overlay and false shows it.
     */
    private val playVisibleListener: (Boolean) -> Unit = { setPlayVisible(!it) }
    private val playLayout: VideoPlayLayout
    private val playOverlay: View
    private val topShadow: View
    private val backButton: View
    private val bottomShadow: View
    private val muteCheckBox: CheckBox
    private val tvOk: View
    /**
     * Null until setupVideoController runs and set back to null on detach; the tap handler ignores
     * taps while it is null.
     */
    private var controller: PlaybackControls? = null
    /**
     * Stays null until setSize gets positive dimensions; the long press, the checkbox and okClicks
     * all check it first.
     */
    private var videoSize: VideoSize? = null

    init {
        inflate(context, R.layout.video_layout_local_preview, this)
        playLayout = findViewById<View>(R.id.lay_video_play) as VideoPlayLayout
        playOverlay = findViewById(R.id.lay_play)
        topShadow = findViewById(R.id.lay_shadow_top)
        backButton = findViewById(R.id.ivBack)
        tvOk = findViewById(R.id.tvOk)
        bottomShadow = findViewById(R.id.lay_shadow_bottom)
        muteCheckBox = findViewById<View>(R.id.cb_mute) as CheckBox

        playLayout.fitMode = VideoPlayLayout.FitMode.FIT_MODE_CENTER
        ShapeBackgrounds.fillBuilderWithColor(R.color.bg_jikeYellow).applyTo(tvOk)
        // Taps that arrive before a controller is set do nothing.
        setOnClickListener {
            val controller = controller
            if (controller != null) {
                if (controller.isPlaying) {
                    controller.setBufferSize(1)
                } else {
                    controller.setSpeed(1)
                }
            }
        }
        // The box is revealed only once a size is known; checking it fires the checked-change
        // listener if it was unchecked, which sets muted to true. Returning true consumes the long
        // press, so no click follows.
        setOnLongClickListener {
            if (videoSize != null) {
                muteCheckBox.visibility = View.VISIBLE
                muteCheckBox.isChecked = true
            }
            true
        }

        muteCheckBox.setOnCheckedChangeListener { _, isChecked ->
            videoSize?.muted = isChecked
        }

        // Extend the bottom shadow below the navigation bar
        post {
            // Posted so it runs after the first layout pass, when height is real rather than 0;
            // e.g. a 48px shadow with a 126px navigation bar becomes 174px.
            val lp = bottomShadow.layoutParams
            lp.height = bottomShadow.height + ScreenUtils.getNavigationBarHeight()
            bottomShadow.layoutParams = lp
        }
    }

    /**
     * A non-null path wins when both are given; with both null nothing is played.
     */
    fun loadVideo(path: String? = null, video: VideoItem? = null) {
        when {
            path != null -> VideoPresenterHolder.instance.playPath(path, this)
            video != null -> VideoPresenterHolder.instance.playMediable(video, this)
        }
    }

    override fun getTextureProvider(): VideoPlayLayout = playLayout

    fun getTvOk(): View = tvOk

    /**
     * Each valid call replaces the stored VideoSize, so muted goes back to false; e.g. 1920x1080
     * is stored, but 0x1080 is only logged and the previous size kept.
     */
    override fun setSize(width: Int, height: Int) {
        if (width > 0 && height > 0) {
            videoSize = VideoSize(width, height)
        } else {
            LogForest.error(t = IllegalStateException("Local video parse size error! width=$width height=$height"))
        }
    }

    /**
     * Only the error state is handled: a toast is shown, then the host activity found from the
     * context is finished, if there is one.
     */
    override fun attach(viewState: VideoView.ViewState) {
        when (viewState) {
            VideoView.ViewState.VIEW_STATE_ERROR -> {
                ToastAlert.showMessage("视频解析出错")
                val activity = ContextUtils.getActivity(context)
                activity?.finish()
            }
            else -> Unit
        }
    }

    override fun setVolume(volume: Float) {
        applyRatio(volume)
    }

    override fun setViewState(viewState: Int) {
    }

    /**
     * Unregisters from the presenter first, then clears the controller so later taps are ignored.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        unregisterListener()


        val controller = controller
        if (controller != null) {
            controller.setOnErrorListener(playVisibleListener)
            this.controller = null
        }
    }

    fun backClicks(): Observable<Unit> = backButton.clicks()

    fun setStatusBarHeight(height: Int) {
        topShadow.setPadding(0, height, 0, 0)
    }

    override fun setupVideoController(controller: PlaybackControls) {
        this.controller = controller
        controller.setOnSeekListener(playVisibleListener)
        controller.setSpeed(1)
    }

    fun setPlayVisible(visible: Boolean) {
        playOverlay.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Hides the box and clears muted but leaves its checked state as is; disabling long click
     * stops the box from being shown again.
     */
    fun resetMute() {
        muteCheckBox.visibility = View.GONE
        videoSize?.muted = false
        isLongClickable = false
    }

    private fun applyRatio(radio: Float) {
        playLayout.w2hRatio = radio
    }

    /**
     * Also called from onDetachedFromWindow, so calling it earlier means the presenter gets
     * detachView twice.
     */
    fun unregisterListener() {
        VideoPresenterHolder.instance.detachView(this)
    }

    /**
     * Clicks are dropped while no size is known. The emitted object is the stored instance, so
     * muted reflects the checkbox at click time.
     */
    fun okClicks(): Observable<VideoSize> {
        return tvOk.clicks()
                .filter { videoSize != null }
                .map { videoSize!! }
    }

    class VideoSize(val width: Int, val height: Int) {
        var muted: Boolean = false
    }
}
