/*
 * Builds the header video overlay inside the given container and connects its controls to a
 * PlaybackControls instance that arrives later through setupVideoController. Construction inflates
 * the layout and wires a seek bar, a play/pause toggle, a replay view and a progress tracker as
 * anonymous subclasses that all read the shared videoController, then registers with
 * VideoPresenterHolder. Player updates arrive through setViewState and attach(ViewState), which
 * store the state and pass it on to those helpers. Touches on the root go first to a
 * scroll-gesture handler for seeking, and unreleased finger-ups feed a double-click detector.
 * Control visibility lives in controlsVisible and is hidden again by a delayed task posted on the
 * container, only while the state is 3.
 */
package app.video.overlay

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import app.feed2.VideoItem
import app.evronex.DoubleClickDetector
import app.evronex.OrientationTouchHandler
import app.fullvideo.VideoView
import app.media.Services
import app.media.VideoUtils
import app.mp4.PlaybackControls
import app.theme.dipFloatToPx
import app.theme.getColor
import app.util.ContextUtils
import app.util.DrawableUtils
import app.util.ScreenMetrics
import app.util.ViewUtils
import app.video.controls.PlayPauseToggle
import app.video.controls.ProgressTracker
import app.video.controls.ReplayView
import app.video.controls.SeekBarView
import com.weltatix.jike.video.R
import com.weltatix.jike.video.ui.widget.VideoPlayLayout
import orientation.Orientation
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.view.touches
import video.player.VideoPresenterHolder
import view.animateProgress

/**
 * 视频头部播放控制界面：负责进度、播放切换、重播及手势处理。
 */
class VideoOverlayView(
        private val container: ViewGroup,
        private val mediable: VideoItem
) : VideoView {

    private lateinit var rootLayout: View
    private lateinit var videoPlayLayout: VideoPlayLayout
    private lateinit var controllerLayout: View
    private lateinit var backButton: View
    private lateinit var seekLayout: View
    private lateinit var horizontalProgressBar: ProgressBar
    private lateinit var centerControllerLayout: View
    private lateinit var replayLayout: View
    private lateinit var loadingProgressBar: ProgressBar
    private lateinit var errorTextView: TextView

    private lateinit var seekBarView: SeekBarView
    private lateinit var playPauseToggle: PlayPauseToggle
    private lateinit var replayView: ReplayView
    private lateinit var progressCalculator: ProgressTracker

    private var videoController: PlaybackControls? = null
    /**
     * Starts false to match controllerLayout being GONE after inflation; attach then shows the
     * controls.
     */
    private var controlsVisible = false

    /**
     * Last value given to setViewState; scheduleAutoHide reads it, so it must be stored before any
     * hide is scheduled.
     */
    private var currentState = 0

    private lateinit var gestureHelper: OrientationTouchHandler
    private lateinit var doubleClickDetector: DoubleClickDetector

    /**
     * Both lambdas pass the inverse of their argument, matching the toggle's convention in
     * setupVideoController, where setPlaying receives !isPlaying.
     */
    private val onControllerPlaying = { playing: Boolean -> playPauseToggle.setPlaying(!playing) }
    private val onControllerStateChanged = { playing: Boolean -> playPauseToggle.setPlaying(!playing) }
    private val hideControlsTask = Runnable { setControlsVisibleInternal(false) }

    private var attached = false

    init {
        // initViews must run first: attach calls setControlsVisible, which reads lateinit views
        // and would throw if they were still unset.
        initViews()
        attach()
    }

    private fun setControlsVisibleInternal(visible: Boolean) {
        // Returning on an unchanged value keeps repeated show or hide requests from firing the
        // view callbacks again.
        if (visible == controlsVisible) return
        controlsVisible = visible
        if (visible) {
            Services.viewCallback.onViewAppear(controllerLayout, 500)
            Services.viewCallback.onViewMoved(horizontalProgressBar, 500)
        } else {
            Services.viewCallback.onViewMoved(controllerLayout, 500)
            Services.viewCallback.onViewAppear(horizontalProgressBar, 500)
        }
    }

    private fun scheduleAutoHide() {
        // 仅在状态 3 时自动隐藏控制栏
        if (currentState != 3) return
        // Removing before posting leaves at most one pending hide, so each call restarts the
        // countdown: calls at 0 ms and 2000 ms hide the controls at 6500 ms.
        container.removeCallbacks(hideControlsTask)
        container.postDelayed(hideControlsTask, 4500L)
    }

    private fun dispatchDoubleClick() {
        // Any click on the container cancels the detector's pending detection.
        doubleClickDetector.cancel()
    }

    private fun applyVideoRatio(ratio: Float) {
        videoPlayLayout.w2hRatio = ratio
        progressCalculator.setFocused(true)
    }

    private fun initViews() {
        val context = container.context
        ViewUtils.inflateViewAttached(context, R.layout.layout_header_video, container)
        rootLayout = container.findViewById(R.id.layRoot)
        videoPlayLayout = container.findViewById(R.id.lay_video_play)
        controllerLayout = container.findViewById(R.id.lay_controller)
        backButton = container.findViewById(R.id.ivBack)
        seekLayout = container.findViewById(R.id.lay_seek)
        horizontalProgressBar = container.findViewById(R.id.progress_bar_horizontal)
        centerControllerLayout = container.findViewById(R.id.lay_center_controller)
        replayLayout = container.findViewById(R.id.lay_replay)
        loadingProgressBar = container.findViewById(R.id.progress_bar_loading)
        errorTextView = container.findViewById(R.id.tvError)

        // The ratio below is applied only when checkSourceMatch fails, and it is stored in the
        // layout's w2hRatio.
        videoPlayLayout.fitMode = VideoPlayLayout.FitMode.FIT_MODE_CENTER

        (backButton.layoutParams as ViewGroup.MarginLayoutParams).topMargin = ScreenMetrics.statusBarHeight
        seekLayout.setBackgroundResource(R.drawable.shadow_transparent_black)
        val paddingLeft = dipFloatToPx(seekLayout.context, 5f)
        seekLayout.setPadding(paddingLeft.toInt(), 0, seekLayout.resources.getDimensionPixelSize(R.dimen.jike_list_common_padding), 0)
        container.findViewById<View>(R.id.iv_switch_orientation).visibility = View.GONE

        controllerLayout.visibility = View.GONE

        // The bar works in thousandths, so progress 250 means a quarter of the duration.
        horizontalProgressBar.max = 1000
        horizontalProgressBar.progressDrawable =
                DrawableUtils.getTintedDrawable(horizontalProgressBar.context, R.drawable.progressbar_horizontal_video, getColor(container.context, R.color.white_ar50))

        backButton.clicks().subscribe { ContextUtils.getActivity(backButton.context)?.onBackPressed() }
        container.clicks().subscribe { dispatchDoubleClick() }

        seekBarView = object : SeekBarView(seekLayout) {
            override val duration: Long
                get() = videoController?.duration?.toLong() ?: 0

            override fun onTrackingChanged(isTracking: Boolean) {
                if (isTracking) {
                    // Showing through setControlsVisible also cancels a pending hide; ending the
                    // drag schedules nothing, so the controls stay up.
                    setControlsVisible(true)
                }
            }

            override fun seekToFraction(fraction: Float) {
                // The fraction scales the controller's duration and the product is truncated: 0.25
                // of 200000 seeks to 50000.
                videoController?.let { it.seekTo((it.duration * fraction).toInt()) }
            }
        }

        playPauseToggle = object : PlayPauseToggle(seekLayout.findViewById(R.id.iv_toggle)) {
            override fun getController(): PlaybackControls? =
                videoController

            override fun onPlaybackToggled(shouldPlay: Boolean) {
                // Resuming starts the hide countdown, which only runs in state 3; pausing shows
                // the controls and cancels any pending hide.
                if (shouldPlay) scheduleAutoHide() else setControlsVisible(true)
            }
        }

        replayView = object : ReplayView(replayLayout, loadingProgressBar) {
            override fun setControlsVisible(visible: Boolean) {
                // This changes only the tint behind the controller layout, not its visibility.
                controllerLayout.setBackgroundResource(if (visible) R.color.black_ar20 else R.color.transparent)
            }

            override fun onReplay() {
                videoController?.reset()
            }
        }

        progressCalculator = object : ProgressTracker() {
            override val mediaController: PlaybackControls?
                get() = videoController

            override fun onProgressChanged(duration: Long, position: Long, buffered: Long) {
                seekBarView.updateProgress(duration, position, buffered)
                // Position is scaled to the bar's 0..1000 range with integer division: 15000 of
                // 60000 gives 250, animated with the value 100.
                horizontalProgressBar.animateProgress((horizontalProgressBar.max * position / duration).toInt(), 100)
            }

            override fun postDelayed(r: Runnable, delay: Long) {
                container.postDelayed(r, delay)
            }

            override fun removeCallbacks(r: Runnable) {
                container.removeCallbacks(r)
            }
        }

        gestureHelper = object : OrientationTouchHandler(container.context) {
            override fun onScroll(orientation: Int, scrollDistance: Float) {
                // Only orientation 2 seeks; scrolls reported with any other value are ignored, and
                // start, scroll and end form one seek sequence.
                if (orientation == 2)
                    seekBarView.seekBy(scrollDistance)
            }

            override fun onScrollStart(orientation: Int) {
                if (orientation == 2)
                    seekBarView.startSeek()
            }

            override fun onScrollEnd(orientation: Int) {
                if (orientation == 2)
                    seekBarView.stopSeek(true)
            }
        }

        doubleClickDetector = object : DoubleClickDetector() {
            override fun onDoubleClick() {
                VideoUtils.togglePlayback(videoController)
            }

            override fun onSingleClick() {
                // The visibility flips on each single tap; after it turns on, the hide countdown
                // restarts.
                setControlsVisible(!controlsVisible)
                if (controlsVisible) scheduleAutoHide()
            }
        }

        rootLayout.touches { event ->
            val consumed = gestureHelper.onTouchEvent(event, Orientation.PORTRAIT)
            // Only an unconsumed ACTION_UP counts as a tap, so a finished scroll seek does not
            // toggle the controls.
            if (!consumed && event.actionMasked == MotionEvent.ACTION_UP) {
                doubleClickDetector.onClick()
            }
            consumed
        }.subscribe()
    }

    private fun showError() {
        // Services.toggle.isOn chooses between the two messages, and the center controls are
        // hidden while the error text shows.
        val errorRes = if (Services.toggle.isOn()) R.string.video_error_description else R.string.network_error
        errorTextView.setText(errorRes)
        errorTextView.visibility = View.VISIBLE
        centerControllerLayout.visibility = View.GONE
    }

    fun release() {
        videoController?.let {
            it.setOnErrorListener(onControllerPlaying)
            it.setOnPreparedListener(onControllerStateChanged)
        }
        // After detaching, isAttached reports false and attach can register the same item again.
        VideoPresenterHolder.instance.detachView(this)
        attached = false
    }

    fun isAttached() = attached

    fun attach() {
        // Controls are shown at once and the hide is scheduled, which only happens if the current
        // state is already 3.
        VideoPresenterHolder.instance.playMediable(mediable, this)
        setControlsVisible(true)
        scheduleAutoHide()
        attached = true
    }

    override fun getTextureProvider(): VideoPlayLayout = videoPlayLayout

    override fun setViewState(state: Int) {
        // Stored before scheduleAutoHide runs so the check sees the new state rather than the old
        // one.
        currentState = state

        replayView.onPlayerStateChanged(state)
        // Every state other than 3 forces the controls visible and cancels a pending hide.
        if (state == 3) scheduleAutoHide() else setControlsVisible(true)

        playPauseToggle.onPlayerStateChanged(state)
        progressCalculator.onPlayerState(state)
    }

    override fun attach(state: VideoView.ViewState) {
        when (state) {
            VideoView.ViewState.VIEW_STATE_ERROR -> showError()
            // ERROR shows the message, INVALID turns off tracker focus, and all other states are
            // ignored here.
            VideoView.ViewState.VIEW_STATE_INVALID -> progressCalculator.setFocused(false)
            else -> {}
        }
    }

    override fun setVolume(ratio: Float) {
        if (!videoPlayLayout.checkSourceMatch()) {
            applyVideoRatio(ratio)
        }
    }

    override fun setupVideoController(controller: PlaybackControls) {
        // Stored before the listeners are set so every helper that reads videoController sees this
        // controller from now on.
        videoController = controller
        controller.setOnSeekListener(onControllerPlaying)
        controller.setOnCompletionListener(onControllerStateChanged)
        playPauseToggle.setPlaying(!controller.isPlaying)
    }

    fun setControlsVisible(visible: Boolean) {
        if (visible) {
            // Only showing cancels the pending hide; when hiding, a later hide task returns early
            // because the flag already matches.
            container.removeCallbacks(hideControlsTask)
        }
        setControlsVisibleInternal(visible)
    }

    companion object
}
