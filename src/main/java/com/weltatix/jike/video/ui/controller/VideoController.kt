package com.weltatix.jike.video.ui.controller

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import app.mp4.PlaybackControls
import app.tracking.Reporter
import app.util.ViewUtils
import app.video.controls.PlayPauseToggle
import app.video.controls.ReplayControl
import app.video.controls.ReplayView
import com.jakewharton.rxbinding3.view.clicks
import com.weltatix.jike.video.R
import com.weltatix.jike.video.ui.widget.VideoProgressController
import io.reactivex.Observable

/**
 * Controls over the full-screen player: top bar (close, fit mode), play toggle, seek bar, replay
 * panel and the slow-load/error hint. The host subscribes to the click events.
 */
class VideoController @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), Reporter {

    private lateinit var layControllerTop: View
    private lateinit var layCenterController: View
    private lateinit var layForward: View
    private lateinit var layReplay: View
    private lateinit var layLoadSlow: View
    private lateinit var layProgressController: VideoProgressController
    private lateinit var loadingProgressBar: ProgressBar
    private lateinit var ivClose: View
    private lateinit var ivToggleFitMode: ImageView
    private lateinit var tvForwardTime: TextView
    private lateinit var tvForwardDelta: TextView
    private lateinit var tvHint: TextView
    private lateinit var tvErrorButton: View

    private var mediaPlayer: PlaybackControls? = null
    private var replayListener: (() -> Unit)? = null
    private var replayView: ReplayView? = null
    private var toggle: PlayPauseToggle? = null
    private val controlsState = ControlsState()
    private var controlsVisible = false
    private var playState = 0
    private var landscape = false
    private val hideRunnable = Runnable { setControlsVisible(false) }

    val finishEvent: Observable<Unit>
        get() = ivClose.clicks()

    val fitEvent: Observable<Unit>
        get() = ivToggleFitMode.clicks()

    val landscapeEvent: Observable<Unit>
        get() = layProgressController.getSwitchOrientationClicks()

    /** The button of the error hint, shown by showError when the item can be played elsewhere. */
    val smallWindowEvent: Observable<Unit>
        get() = tvErrorButton.clicks()

    init {
        ViewUtils.inflateViewAttached(context, R.layout.layout_video_controller, this)
        if (!isInEditMode) {
            bindViews()
            layProgressController.setHost(this)
            toggle = object : PlayPauseToggle(findViewById(R.id.iv_toggle)) {
                override fun getController(): PlaybackControls? = mediaPlayer

                override fun onPlaybackToggled(play: Boolean) {
                    // Pausing pins the controls on screen; resuming starts the hide timer.
                    if (play) scheduleAutoHide() else showControls()
                }
            }
            replayView = object : ReplayView(layReplay, loadingProgressBar) {
                override fun setControlsVisible(visible: Boolean) {
                    // The darker background shows while the replay panel or loading is up.
                    setBackgroundResource(if (visible) R.color.black_ar20 else R.color.transparent)
                }

                override fun onReplay() {
                    replayListener?.invoke()
                }
            }
            showControls()
        }
    }

    private fun bindViews() {
        layControllerTop = findViewById(R.id.lay_controller_top)
        layCenterController = findViewById(R.id.lay_center_controller)
        layForward = findViewById(R.id.lay_forward)
        layReplay = findViewById(R.id.lay_replay)
        layLoadSlow = findViewById(R.id.lay_load_slow)
        layProgressController = findViewById(R.id.lay_progress_controller)
        loadingProgressBar = findViewById(R.id.progress_bar_loading)
        ivClose = findViewById(R.id.iv_close)
        ivToggleFitMode = findViewById(R.id.iv_toggle_fit_mode)
        tvForwardTime = findViewById(R.id.tv_forward_time)
        tvForwardDelta = findViewById(R.id.tv_forward_delta)
        tvHint = findViewById(R.id.tv_hint)
        tvErrorButton = findViewById(R.id.tv_error_button)
    }

    fun setMediaPlayer(player: PlaybackControls) {
        mediaPlayer = player
        layProgressController.setupVideoController(player)
        toggle?.setPlaying(player.isPlaying)
    }

    /** The fit-mode toggle is offered only when the video's shape differs from the view's. */
    fun setPortraitMode(portrait: Boolean) {
        ivToggleFitMode.visibility = if (portrait) View.VISIBLE else View.GONE
    }

    fun setCenterCrop(centerCrop: Boolean) {
        ivToggleFitMode.isSelected = centerCrop
    }

    /** The full seek bar belongs to landscape; portrait shows only the thin progress line. */
    fun setLandscape(landscape: Boolean) {
        this.landscape = landscape
        layProgressController.toggleSeekViews(!landscape)
    }

    /** Side inset of the seek bar, e.g. the status bar height that lies beside it in landscape. */
    fun setProgress(padding: Int) {
        layProgressController.setSeekPadding(padding)
    }

    fun setOnReplayListener(listener: () -> Unit) {
        replayListener = listener
    }

    fun setReplayCallback(callback: ReplayControl) {
        replayView?.listener = callback
    }

    fun onStartLandscape() {
        showControls()
        scheduleAutoHide()
    }

    // A horizontal drag seeks by a fraction of the duration, bracketed by start and end.
    fun onGestureStart() {
        layProgressController.startSeek()
    }

    fun setVolumeFraction(fraction: Float) {
        layProgressController.setSeekProgress(fraction)
    }

    fun onGestureEnd() {
        layProgressController.endSeek()
    }

    fun toggleControls() {
        val show = !controlsVisible
        setControlsVisible(show)
        if (show) {
            scheduleAutoHide()
        }
    }

    fun setControlsVisible(visible: Boolean) {
        if (visible) {
            // A pending auto-hide must not override an explicit show.
            removeCallbacks(hideRunnable)
        }
        if (visible != controlsVisible) {
            controlsVisible = visible
            layControllerTop.visibility = if (visible) View.VISIBLE else View.GONE
            layProgressController.onControlsChanged(visible)
            controlsState.controls = visible
            updateCenterViews()
        }
    }

    private fun showControls() = setControlsVisible(true)

    private fun scheduleAutoHide() {
        // Auto-hide runs only while playing (state 3); each call restarts the 4-second countdown.
        if (playState == 3) {
            removeCallbacks(hideRunnable)
            postDelayed(hideRunnable, 4000)
        }
    }

    /** A null hint hides the error; canPlay shows its button (see smallWindowEvent). */
    fun showError(hint: String?, canPlay: Boolean) {
        if (hint != null) {
            tvHint.text = hint
        }
        tvErrorButton.visibility = if (canPlay) View.VISIBLE else View.GONE
        controlsState.loadSlow = hint != null
        updateCenterViews()
    }

    /** Ready once the source reports its size; that ends the slow-load hint. */
    fun setReady(ready: Boolean) {
        if (ready) {
            showError(null, false)
        } else {
            replayView?.reset()
        }
    }

    /** Player state: 2 loading, 3 playing, 4 ended. */
    fun setViewState(state: Int) {
        playState = state
        replayView?.onPlayerStateChanged(state)
        toggle?.onPlayerStateChanged(state)
        layProgressController.setGestureState(state)
        if (state == 3) {
            scheduleAutoHide()
        } else {
            showControls()
        }
    }

    override fun clear() {
        layForward.visibility = View.VISIBLE
        controlsState.forward = true
        updateCenterViews()
        // Dims the video behind the seek text.
        setBackgroundResource(R.color.black_ar12)
        showControls()
    }

    override fun showSeekText(position: String, offset: String) {
        tvForwardTime.text = position
        tvForwardDelta.text = offset
    }

    override fun flush() {
        layForward.visibility = View.GONE
        controlsState.forward = false
        updateCenterViews()
        setBackgroundColor(0)
    }

    // The seek text and the load-slow hint take priority over the center controls. The hint shows
    // only while not seeking; the center controls only when controls are on and neither is up.
    private fun updateCenterViews() {
        val state = controlsState
        layLoadSlow.visibility = if (state.loadSlow && !state.forward) View.VISIBLE else View.GONE
        layCenterController.visibility =
                if (state.controls && !state.forward && !state.loadSlow) View.VISIBLE else View.GONE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        layProgressController.setGestureEnabled(true)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(hideRunnable)
        layProgressController.setGestureEnabled(false)
    }

    private class ControlsState {
        var controls = false
        var forward = false
        var loadSlow = false
    }
}
