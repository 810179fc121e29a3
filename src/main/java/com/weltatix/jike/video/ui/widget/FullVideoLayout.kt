/*
 * A full-screen video view that inflates its own layout, forwards player state to a
 * VideoController and handles rotation, gestures and hardware keys. Touches in landscape go to an
 * OrientationTouchHandler, which adjusts brightness, volume or a controller fraction. In portrait
 * they go to an EvroNexWindow drag helper, which either opens the small window or finishes the
 * host; taps that neither claims reach a DoubleClickDetector. Rotation requests from the
 * controller button, the device sensor and the back key all pass through requestOrientation or
 * applyOrientation, which rotate layRoot and raise the switching flag that hides the status layer.
 * setFullHost must be called before any callback that dereferences fullHost with !!.
 */
package com.weltatix.jike.video.ui.widget

import android.animation.Animator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import app.lifecycle2.AnimatorListener
import com.weltatix.jike.video.R
import com.weltatix.jike.video.ui.controller.VideoController
import app.evronex.DoubleClickDetector
import app.evronex.EvroNexWindow
import app.evronex.OrientationAnimator
import app.evronex.OrientationTouchHandler
import app.evronex.SlowLoadHint
import app.fullvideo.FullVideoContract
import app.fullvideo.VideoView
import functional.Consumer
import app.media.Services
import app.media.VideoUtils
import orientation.Orientation
import orientation.OrientationController
import app.mp4.PlaybackControls
import video.preview.MediaPreviewParam
import app.video.controls.ReplayControl
import app.theme.dipToPx
import app.toast.ToastPosition
import app.toast.ToastSize
import app.toast.ToastAlertStyle as ToastStyle
import app.toast.showStyledToast
import anchor.Anchor
import app.transition.AnimatorHelper
import app.util.ScreenMetrics
import app.util.ContextUtils
import app.util.ViewUtils
import app.services.ServiceLocator
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class FullVideoLayout(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), VideoView {

    private lateinit var layRoot: View
    private lateinit var animView: View
    private lateinit var layVideo: VideoPlayLayout
    private lateinit var layStatus: View
    private lateinit var videoController: VideoController
    private lateinit var volumeIndicator: VolumeIndicator
    private lateinit var gestureIndicator: GestureIndicator

    /**
     * Created in initHelpers; scheduled on VIEW_STATE_LOAD_START and cancelled on reset, on error,
     * or once a video ratio is applied.
     */
    private var slowLoadHint: SlowLoadHint? = null

    /**
     * Drag helper bound to animView; its callback opens the small window when passed true and
     * otherwise finishes the host.
     */
    private var gestureHelper: EvroNexWindow? = null
    private var gestureDetector: OrientationTouchHandler? = null
    private var doubleClickDetector: DoubleClickDetector? = null

    /**
     * Many paths use this with !!, so it must be set through setFullHost before touches, keys or
     * player callbacks arrive.
     */
    private var fullHost: FullVideoContract? = null
    // 0: no gesture yet, 1: landscape gesture detector, 2: portrait float window gesture
    private var touchMode = 0
    /**
     * Set when the sensor is enabled with snapshot true; the next sensor reading only clears it
     * instead of rotating, so exactly one reading is swallowed.
     */
    private var orientationLocked = false
    private var orientationController: OrientationController? = null
    private var playing = false
    private var mediaPlayer: PlaybackControls? = null
    /**
     * True while a rotation runs; the sensor callback ignores readings then and the status layer
     * is hidden.
     */
    private var switching = false
    /**
     * Reset to 0 on VIEW_STATE_RESET and set by setVideoRatio.
     */
    private var videoRatio = 0f

    /**
     * Stays false in edit mode, where views are never bound, so isAnimViewOffset does not touch an
     * unset animView.
     */
    private var initialized = false

    private lateinit var orientationAnimator: OrientationAnimator

    /**
     * Holds the value of the last drag-driven volume change so that deltas accumulate on it;
     * cleared on every ACTION_DOWN, so each gesture starts again from the audio service's
     * progress.
     */
    private var cachedVolume: Float? = null

    /**
     * Registered in initialize and removed in onDetachedFromWindow; only a false value shows the
     * bottom toast, and true is ignored.
     */
    private val dataNetObserver = Consumer<Boolean> { allowed ->
        if (!allowed) {
            val message = context.getString(R.string.notice_switch_data_net)
            context.showStyledToast(message, ToastStyle.infoStyle.copy(position = ToastPosition.BOTTOM, size = ToastSize.LONG))
        }
    }

    init {
        initialize()
    }

    /**
     * Used by the hardware volume keys, with up passing true and down passing false; the indicator
     * is updated only when the reported progress is non-negative.
     */
    private fun applyVolume(triggerDown: Boolean) {
        val audio = ServiceLocator.audio
        audio.setFocused(triggerDown)
        val volume = audio.getProgress()
        if (volume >= 0) {
            volumeIndicator.setVolume(volume)
        }
    }

    private fun applyVolumeDelta(delta: Float) {
        // Clamped to the range 0 to 1; for example, a cached 0.9 plus a delta of 0.2 gives 1.1,
        // which becomes 1.
        val target = max(0f, min((cachedVolume ?: ServiceLocator.audio.getProgress()) + delta, 1f))
        hideControls()
        gestureIndicator.showVolume(target)
        ServiceLocator.audio.setProgress(target, delta > 0f)
        cachedVolume = target
    }

    private fun applyBrightness(delta: Float) {
        val activity = ContextUtils.getActivity(context) ?: return
        val window = activity.window
        val attrs = window.attributes ?: return
        // BRIGHTNESS_OVERRIDE_NONE means the window follows the system setting, so the start value
        // comes from ScreenMetrics; for example, 0.5 plus -0.7 clamps to 0.
        val current = if (attrs.screenBrightness == WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE) {
            ScreenMetrics.screenBrightness
        } else attrs.screenBrightness
        val target = max(0f, min(current + delta, 1f))
        attrs.screenBrightness = target
        // The attributes are reassigned so the window applies the new brightness.
        window.attributes = attrs
        hideControls()
        gestureIndicator.showBrightness(target)
    }

    /**
     * Kept locally as well, because double-tap playback toggling and pause/resume handling use the
     * same controls.
     */
    override fun setupVideoController(controller: PlaybackControls) {
        videoController.setMediaPlayer(controller)
        mediaPlayer = controller
    }

    fun setFullHost(fullHost: FullVideoContract) {
        this.fullHost = fullHost
    }

    private fun bindViews() {
        layRoot = findViewById(R.id.layRoot)
        animView = findViewById(R.id.anim_view)
        layVideo = findViewById(R.id.layVideo)
        layStatus = findViewById(R.id.lay_status)

        videoController = findViewById(R.id.video_controller)
        volumeIndicator = findViewById(R.id.volume_indicator)
        gestureIndicator = findViewById(R.id.gesture_indicator)
    }

    /**
     * Called with true on host resume and false on host pause; does nothing while no player is
     * set.
     */
    private fun toggleMediaControls(resume: Boolean) {
        mediaPlayer?.let { controls ->
            if (resume) {
                controls.setSpeed(8)
            } else {
                controls.setBufferSize(8)
            }
        }
    }

    /**
     * The order matters: views must be bound before initHelpers builds orientationAnimator from
     * layRoot, and setupLayout needs videoController. In edit mode only the inflation happens.
     */
    private fun initialize() {
        ViewUtils.inflateViewAttached(context, R.layout.layout_full_video, this)
        if (isInEditMode) {
            return
        }
        bindViews()
        initialized = true
        initHelpers()
        bindListeners()
        setupLayout()
        Services.toggle.addListener(dataNetObserver)
    }

    private fun setupLayout() {
        isClickable = true
        videoController.setPortraitMode(false)
        // Scale and rotation applied to layRoot pivot around its top-left corner.
        layRoot.pivotX = 0f
        layRoot.pivotY = 0f
        layVideo.fitMode = VideoPlayLayout.FitMode.FIT_MODE_CENTER
        // The inset is the status bar height, with a floor of 12dp when the bar is shorter or
        // absent.
        val topInset = ScreenMetrics.statusBarHeight.coerceAtLeast(context.dipToPx(12))
        setSeekProgress(topInset)
    }

    /**
     * True once animView's top has moved below its parent's top; this hides the status layer and
     * suppresses tap handling.
     */
    private fun isAnimViewOffset(): Boolean {
        return initialized && animView.top > 0
    }

    /**
     * Posted so it runs after layout; it snaps to the target without animation, refreshes the
     * controller, then runs the callback. It is used only on the opening paths.
     */
    private fun animateToOrientation(target: OrientationAnimator.Orientation, after: () -> Unit) {
        post {
            animView.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            animView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            val current = orientationAnimator.orientation
            orientationAnimator.orientation = target
            orientationAnimator.snapFrom(current)
            updateOrientationUi()
            after()
        }
    }

    /**
     * The animated counterpart of animateToOrientation, used by the controller button, the sensor
     * and the back key.
     */
    private fun applyOrientation(orientation: OrientationAnimator.Orientation) {
        animateOrientation(orientation)
        updateOrientationUi()
    }

    private fun updateOrientationUi() {
        val isLandscape = orientationAnimator.isLandscape()
        videoController.setLandscape(isLandscape)
        // Leaving landscape hides a visible gesture indicator through the view callback.
        if (!isLandscape && gestureIndicator.isShown) {
            Services.viewCallback.onViewHidden(gestureIndicator)
        }
    }

    /**
     * Launches the small window with the host's state, then exits the host.
     */
    private fun openSmallWindow() {
        val host = fullHost!!
        Services.launcher.launch(context, "small_window", host.state)
        host.exit()
    }

    /**
     * The same pixel value offsets both the controller's progress and the gesture indicator's
     * margin.
     */
    private fun setSeekProgress(progress: Int) {
        videoController.setProgress(progress)
        gestureIndicator.setIndicatorMargin(progress)
    }

    private fun updateStatusVisibility() {
        // The status layer is hidden while rotating or while animView is offset.
        layStatus.visibility = if (switching || isAnimViewOffset()) View.GONE else View.VISIBLE
    }

    private fun bindListeners() {
        videoController.finishEvent.subscribe { finishHost() }
        videoController.fitEvent.subscribe {
            layVideo.toggleFitMode()
            videoController.setCenterCrop(layVideo.isCenterCropMode())
        }
        videoController.landscapeEvent.subscribe { requestOrientation(OrientationAnimator.Orientation.LANDSCAPE_LEFT) }
        // The small-window event calls fullHost.play; unlike openSmallWindow, it launches nothing
        // itself.
        videoController.smallWindowEvent.subscribe { fullHost!!.play(context) }
        videoController.setOnReplayListener { fullHost?.dispose() }
        orientationController = OrientationController(context) { orientation ->
            // upside-down portrait is ignored
            if (orientation == Orientation.PORTRAIT_INVERSE) {
                return@OrientationController
            }

            // Sensor readings are ignored mid-animation; when the orientation is locked, the
            // reading only clears the lock.
            if (!isSwitching) {
                if (orientationLocked) {
                    orientationLocked = false
                } else {
                    val target = OrientationAnimator.fromDeviceOrientation(orientation)
                    // A rotation is requested only when the mapped orientation differs from the
                    // current one, so repeated readings do not restart the animation.
                    if (orientationAnimator.orientation != target) {
                        requestOrientation(target)
                    }
                }
            }
        }
        // Any relayout of animView, such as during a drag, re-evaluates status visibility.
        animView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> updateStatusVisibility() }
    }

    val isSwitching: Boolean
        get() = switching

    private fun setSwitchingState(switching: Boolean) {
        this.switching = switching
        updateStatusVisibility()
    }

    fun finishHost() {
        fullHost!!.finish()
    }

    fun hideControls() {
        videoController.setControlsVisible(false)
    }

    /**
     * When the host is in full-screen mode, any rotation request closes the host instead of
     * animating.
     */
    private fun requestOrientation(orientation: OrientationAnimator.Orientation) {
        if (fullHost!!.isFullScreen()) {
            finishHost()
        } else {
            applyOrientation(orientation)
        }
    }

    private fun initHelpers() {
        gestureDetector = object : OrientationTouchHandler(context) {
            // Values 0, 1 and 2 select brightness, volume delta and the controller's fraction;
            // other values are ignored. Only value 2 also gets start and end callbacks.
            override fun onScroll(orientation: Int, delta: Float) {
                when (orientation) {
                    0 -> applyBrightness(delta)
                    1 -> applyVolumeDelta(delta)
                    2 -> videoController.setVolumeFraction(delta)
                }
            }

            override fun onScrollStart(orientation: Int) {
                if (orientation == 2) {
                    videoController.onGestureStart()
                }
            }

            override fun onScrollEnd(orientation: Int) {
                if (orientation == 2) {
                    videoController.onGestureEnd()
                }
            }
        }
        doubleClickDetector = object : DoubleClickDetector() {
            override fun onSingleClick() {
                // A single tap toggles the controls in landscape and closes the host in portrait.
                if (orientationAnimator.isLandscape()) {
                    videoController.toggleControls()
                } else {
                    finishHost()
                }
            }

            override fun onDoubleClick() {
                VideoUtils.togglePlayback(mediaPlayer)
            }
        }
        // The slow-load hint is shown through the controller's error UI; retry availability comes
        // from the host and is false when there is no host.
        slowLoadHint = object : SlowLoadHint(this@FullVideoLayout) {
            override fun showHint(hint: String?) {
                videoController.showError(hint, fullHost?.canPlay() ?: false)
            }
        }
        gestureHelper = EvroNexWindow(animView) { switchToSmallWindow ->
            if (switchToSmallWindow) {
                openSmallWindow()
            } else {
                finishHost()
            }
        }
        orientationAnimator = OrientationAnimator(layRoot)
        // Without a host, the callback reports empty text, a count of 0 and no skippable index,
        // and skip does nothing.
        videoController.setReplayCallback(object : ReplayControl {
            override val nextInfoText: String
                get() = fullHost?.content2 ?: ""

            fun getCount(): Int {
                return fullHost?.count ?: 0
            }

            override fun canSkip(idx: Int): Boolean {
                return fullHost?.canMoveBy(idx) ?: false
            }

            override fun skip(idx: Int) {
                fullHost?.skip(this@FullVideoLayout, idx)
            }
        })
    }

    /**
     * animView is stretched to fill its parent, then layRoot animates from the previous
     * orientation, with switching true from animation start to end.
     */
    private fun animateOrientation(orientation: OrientationAnimator.Orientation) {
        animView.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        animView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        val current = orientationAnimator.orientation
        orientationAnimator.orientation = orientation
        orientationAnimator.animateFrom(current, object : AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                setSwitchingState(true)
            }

            override fun onAnimationEnd(animation: Animator) {
                setSwitchingState(false)
            }
        })
    }

    /**
     * Delegates to the drag helper; it does nothing if initHelpers has not run.
     */
    fun stopGesture() {
        gestureHelper?.requestPermissionLater()
    }

    /**
     * Enables the sensor while playing and disables it otherwise; a true snapshot also locks the
     * next reading.
     */
    fun setPlayingState(playing: Boolean, snapshot: Boolean) {
        this.playing = playing
        updateOrientationListener(playing, snapshot)
    }

    /**
     * Disables the sensor without changing the playing flag, so onHostResume can restore it.
     */
    fun onHostPause() {
        toggleMediaControls(false)
        updateOrientationListener(false, false)
    }

    fun onHostResume() {
        toggleMediaControls(true)
        // Re-enables the sensor only if playback was active, passing the current lock so an
        // existing lock survives.
        if (playing) {
            updateOrientationListener(true, orientationLocked)
        }
    }

    private fun updateOrientationListener(enable: Boolean, snapshot: Boolean) {
        if (enable) {
            orientationController!!.enable()
            if (snapshot) {
                orientationLocked = true
            }
        } else {
            orientationController!!.disable()
        }
    }

    /**
     * Every path commits the anchor first and then runs afterView. Landscape snaps rotation with
     * switching raised; small places animView at its window rectangle and then opens the small
     * window; other modes just commit.
     */
    fun openWithMode(builder: Anchor, startMode: MediaPreviewParam.Orientation) {
        val landscape = startMode.isLandscape
        val small = startMode == MediaPreviewParam.Orientation.SMALL
        val afterView = {
            when (startMode) {
                MediaPreviewParam.Orientation.SMALL -> openSmallWindow()
                MediaPreviewParam.Orientation.LANDSCAPE_LEFT, MediaPreviewParam.Orientation.LANDSCAPE_RIGHT -> {
                    updateOrientationUi()
                    videoController.onStartLandscape()
                }
                else -> Unit
            }
        }
        val afterCommit = {
            builder.commit()
            afterView()
        }
        when {
            landscape -> {
                setSwitchingState(true)
                animateToOrientation(OrientationAnimator.fromStartMode(startMode)) {
                    setSwitchingState(false)
                    afterCommit()
                }
            }
            small -> {
                // The rectangle comes from the anchor's width-to-height ratio and is passed as
                // both the start and the end bound at progress 1.
                val bound = EvroNexWindow.computeRect(builder.w2hRatio)
                AnimatorHelper.applyProgress(animView, 1f, bound, bound)
                afterCommit()
            }
            else -> afterCommit()
        }
    }

    /**
     * A landscape layout first snaps back to portrait with switching raised, and commits only
     * afterwards; otherwise it commits at once.
     */
    fun openFromPortrait(builder: Anchor, targetRect: Rect) {
        if (orientationAnimator.isLandscape()) {
            setSwitchingState(true)
            animateToOrientation(OrientationAnimator.Orientation.PORTRAIT) {
                setSwitchingState(false)
                builder.commit()
            }
        } else {
            builder.commit()
        }
    }

    override fun setViewState(state: Int) {
        videoController.setViewState(state)
    }

    /**
     * Reset clears the hint, the cover and the ratio; error cancels the hint and shows a failure
     * message; load start schedules the hint; invalid marks the controller not ready.
     */
    override fun attach(viewState: VideoView.ViewState) {
        when (viewState) {
            VideoView.ViewState.VIEW_STATE_RESET -> {
                slowLoadHint?.cancelHint()
                layVideo.resetCover()
                videoRatio = 0f
            }
            VideoView.ViewState.VIEW_STATE_ERROR -> {
                slowLoadHint?.cancelHint()
                videoController.showError("加载失败", fullHost?.canPlay() ?: false)
            }
            VideoView.ViewState.VIEW_STATE_LOAD_START -> slowLoadHint!!.scheduleHint()
            VideoView.ViewState.VIEW_STATE_INVALID -> videoController.setReady(false)
            else -> Unit
        }
    }

    override fun getTextureProvider(): VideoPlayLayout {
        return layVideo
    }

    /**
     * The ratio is applied only when layVideo reports that the source check fails.
     */
    override fun setVolume(ratio: Float) {
        if (!layVideo.checkSourceMatch()) {
            setVideoRatio(ratio)
        }
    }

    /**
     * Passes the ratio to the drag helper, the host and layVideo, then cancels the slow-load hint
     * and marks the controller ready.
     */
    private fun setVideoRatio(ratio: Float) {
        videoRatio = ratio
        setVideoSizeRatio(ratio)
        layVideo.w2hRatio = ratio
        slowLoadHint!!.cancelHint()
        videoController.setReady(true)
    }

    private fun setVideoSizeRatio(ratio: Float) {
        gestureHelper!!.updateRatio(ratio)
        fullHost!!.setW2hRatio(ratio)
        layVideo.fitMode = VideoPlayLayout.FitMode.FIT_MODE_CENTER
        // Portrait mode is set when height/ratio differs from width by over 100 px. At 1080x1920,
        // a ratio of 1.78 gives about 1080, so it is false; a ratio of 0.5625 gives about 3413, so
        // it is true.
        videoController.setPortraitMode(ratio > 0 && abs(height / ratio - width) > 100)
        videoController.setCenterCrop(layVideo.isCenterCropMode())
    }

    /**
     * Cancels a pending tap decision and any drag animation, and stops listening for data-network
     * changes.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        doubleClickDetector?.cancel()
        gestureHelper?.cancelAnimation()
        Services.toggle.removeListener(dataNetObserver)
    }

    /**
     * Width is treated as the short edge and height as the long edge for rotation geometry.
     */
    override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {
        super.onSizeChanged(w, h, oldW, oldH)
        orientationAnimator.setShortEdge(w)
        orientationAnimator.setLongEdge(h)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A new gesture drops the cached volume so the drag restarts from the real level.
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            cachedVolume = null
        }
        // With no active gesture, the helper for the current orientation is tried; once it claims
        // an event, touchMode latches so the rest of the gesture goes only to that helper.
        val handled = if (touchMode == 0) {
            if (orientationAnimator.isLandscape()) {
                if (!gestureDetector!!.onTouchEvent(event, orientationAnimator.getDeviceOrientation())) {
                    false
                } else {
                    touchMode = 1
                    true
                }
            } else {
                if (!gestureHelper!!.onTouchEvent(event)) {
                    false
                } else {
                    touchMode = 2
                    true
                }
            }
        } else {
            val result = when (touchMode) {
                1 -> gestureDetector!!.onTouchEvent(event, orientationAnimator.getDeviceOrientation())
                2 -> gestureHelper!!.onTouchEvent(event)
                else -> false
            }
            // The latch is released on up or cancel, whatever the helper returned.
            if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
                touchMode = 0
            }
            result
        }

        // An unclaimed ACTION_UP counts as a tap only while animView is not offset; the detector
        // then decides between a single and a double tap.
        if (!handled && (event.actionMasked == MotionEvent.ACTION_UP && !isAnimViewOffset())) {
            doubleClickDetector!!.onClick()
        }
        // Unhandled events fall through to FrameLayout, which consumes them because the view was
        // made clickable.
        return handled || super.onTouchEvent(event)
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Volume keys are consumed on both down and up, but only down changes the volume.
        return when (event.keyCode) {
            KeyEvent.KEYCODE_VOLUME_UP -> {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    applyVolume(true)
                }
                true
            }
            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    applyVolume(false)
                }
                true
            }
            KeyEvent.KEYCODE_BACK -> {
                if (event.action == KeyEvent.ACTION_UP) {
                    // On release, a landscape layout outside full-screen mode rotates back to
                    // portrait; otherwise the host finishes. The key-down event is consumed
                    // without acting.
                    if (!fullHost!!.isFullScreen() && orientationAnimator.isLandscape()) {
                        applyOrientation(OrientationAnimator.Orientation.PORTRAIT)
                        return true
                    }
                    finishHost()
                }
                true
            }
            else -> super.dispatchKeyEvent(event)
        }
    }

    companion object
}
