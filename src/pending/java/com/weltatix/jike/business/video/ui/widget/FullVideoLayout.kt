/*
 * A full-screen video view that inflates its layout, binds child views and wires gesture helpers,
 * controller buttons, an orientation sensor and an event bus subscription. Each touch sequence
 * goes to the slide detector first, then to the drag helper, and an unclaimed release becomes a
 * tap for the click handler. Key handling covers Back, which returns to portrait before exiting,
 * and the volume keys. A FullVideoHost must be set through setFullHost before user or transition
 * callbacks run, since most paths dereference it with !!. The isAnimating flag, set during
 * rotations and transitions, hides the status layout, stops sensor-driven rotation and blocks
 * overlapping transitions.
 */
package com.weltatix.jike.business.video.ui.widget

import android.animation.Animator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView

import butterknife.BindView
import butterknife.ButterKnife

import com.weltatix.jike.R
import com.weltatix.jike.action.ActionHelper
import com.weltatix.jike.business.guide.tip.GuideTip
import com.weltatix.jike.business.video.VideoAnalytics
import com.weltatix.jike.business.video.helper.ClickHandler
import com.weltatix.jike.business.video.helper.DragGestureHelper
import com.weltatix.jike.business.video.helper.LoadingHelper
import com.weltatix.jike.business.video.helper.OrientationHelper
import com.weltatix.jike.business.video.helper.OrientationSensor
import com.weltatix.jike.business.video.helper.SlideGestureDetector
import com.weltatix.jike.business.video.mode.StartMode
import com.weltatix.jike.business.video.ui.FullVideoHost
import com.weltatix.jike.business.video.ui.VideoHostView
import com.weltatix.jike.business.video.ui.transition.TransitionRunner
import com.weltatix.jike.business.video.ui.transition.VideoTransitionBuilder
import com.weltatix.jike.business.video.ui.widget.controller.VideoController
import com.weltatix.jike.core.AppConfig
import com.weltatix.jike.core.anim.SimpleAnimatorListener
import com.weltatix.jike.core.callback.BoolCallback
import com.weltatix.jike.core.toast.ToastHelper
import com.weltatix.jike.core.util.ActivityUtils
import com.weltatix.jike.core.util.ErrorHandler
import com.weltatix.jike.core.util.ResourceUtils
import com.weltatix.jike.global.IntentRouter
import com.weltatix.jike.global.event.EventBusHelper
import com.weltatix.jike.glide.drawable.AnimatedDrawable
import com.weltatix.jike.glide.drawable.AnimationListener
import com.weltatix.jike.glide.request.ImageLoader
import com.weltatix.jike.glide.request.LoadCallback
import com.weltatix.jike.lib.util.ScreenUtil
import com.weltatix.jike.lib.util.TextLimiter
import com.weltatix.jike.network.NetworkEvent
import com.weltatix.jike.videoplayer.VideoPlayer
import com.weltatix.jike.view.anim.ViewAnimHelper
import com.weltatix.jike.view.widget.ViewVisibility

import org.greenrobot.eventbus.Subscribe

class FullVideoLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(
        context, attrs, defStyleAttr), VideoHostView {

    companion object {

    }

    private var dragHelper: DragGestureHelper? = null
    private lateinit var orientationHelper: OrientationHelper
    private var orientationSensor: OrientationSensor? = null
    private var clickHandler: ClickHandler? = null
    private var loadingHelper: LoadingHelper? = null
    private var slideDetector: SlideGestureDetector? = null
    /**
     * Dereferenced with !! by key, click, drag, ratio and transition paths, so it must be set
     * before any of them run.
     */
    private var fullHost: FullVideoHost? = null
    private var videoPlayer: VideoPlayer? = null

    /**
     * Last width-to-height ratio applied from the player, reset to 0 to mean unknown;
     * runTransition only hands it to a builder when it is positive.
     */
    private var videoRatio = 0f

    @BindView
    internal lateinit var mLayRoot: View
    @BindView
    internal lateinit var mAnimView: View
    @BindView
    internal lateinit var mLayVideo: VideoPlayLayout
    @BindView
    internal lateinit var mLayStatus: View
    @BindView
    internal lateinit var mLayTipStub: ViewStub
    @BindView
    internal lateinit var mVideoController: VideoController
    @BindView
    internal lateinit var mGestureIndicator: GestureIndicator
    @BindView
    internal lateinit var mVolumeIndicator: VolumeIndicator

    /**
     * Changed only through setAnimatingState, which also refreshes the status layout's visibility.
     */
    var isAnimating = false
        private set(animating) {
            field = animating
        }

    /**
     * Set only after binding outside edit mode, so isAnimViewMoved never reads mAnimView before it
     * is bound.
     */
    private var inited: Boolean = false

    /**
     * A downward displacement of the animated view (top above 0) suppresses taps in finishTouch
     * and hides the status layout.
     */
    private val isAnimViewMoved: Boolean get() = inited && mAnimView.top > 0

    init {
        initView()
    }

    /**
     * Locks a touch sequence to the helper that first claimed it until ACTION_UP or ACTION_CANCEL
     * resets it to 0.
     */
    private var gestureState: Int = 0// 0:None 1:Slide 2:Drag
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val consumed: Boolean
        // With no lock held, the slide detector gets first refusal and the drag helper only sees
        // events the detector declined.
        if (gestureState == 0) {
            consumed = slideDetector!!.onTouch(event, orientationHelper.rotation())
            if (consumed) {
                gestureState = 1
            } else {
                val dragged = dragHelper!!.onTouch(event)
                if (dragged) {
                    gestureState = 2
                }
                // The drag branch returns straight away, skipping the UP/CANCEL reset at the end
                // of the else branch below.
                return finishTouch(dragged, event)
            }
        } else {
            // Once locked, only the owning helper sees events, and its return value alone decides
            // whether they count as consumed.
            consumed = when (gestureState) {
                1 -> slideDetector!!.onTouch(event, orientationHelper.rotation())
                2 -> dragHelper!!.onTouch(event)
                else -> false
            }
            if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
                gestureState = 0
            }
        }
        return finishTouch(consumed, event)
    }

    override fun videoLayout(): VideoPlayLayout {
        return mLayVideo
    }

    /**
     * An unconsumed ACTION_UP counts as a tap unless the animated view is displaced, so releasing
     * a dragged view is not treated as a click.
     */
    private fun finishTouch(consumed: Boolean, event: MotionEvent): Boolean {
        // feed click event
        if (!consumed) {
            if (event.actionMasked == MotionEvent.ACTION_UP && !isAnimViewMoved) {
                clickHandler!!.onTouchUp()
            }
        }
        // The base handler runs only for unconsumed events, and because initDefaults makes this
        // view clickable it keeps accepting the rest of the gesture.
        return consumed || super.onTouchEvent(event)
    }

    /**
     * Back and both volume keys are always consumed here, so none of them reach the rest of the
     * hierarchy; other keys use default dispatch.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        when (event.keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                // Only the release of Back acts, so the action runs once per press while the down
                // event is swallowed.
                if (event.action != KeyEvent.ACTION_UP) return true
                // Unless the host asks to exit directly, Back in landscape first rotates to
                // portrait, and a second Back then exits.
                if (!fullHost!!.shouldExitDirectly()) {
                    if (orientationHelper.isLandscape()) {
                        setOrientation(OrientationHelper.Orientation.PORTRAIT)
                        return true
                    }
                }
                exitFullscreen()
                return true
            }
            KeyEvent.KEYCODE_VOLUME_UP -> {
                // Volume steps on ACTION_DOWN only, so key-repeat downs from a held key keep
                // stepping.
                if (event.action == KeyEvent.ACTION_DOWN) {
                    stepVolume(true, false)
                }
                return true
            }
            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    stepVolume(false, false)
                }
                return true
            }
            else -> return super.dispatchKeyEvent(event)
        }
    }

    /**
     * Undoes the event bus registration made in initView and releases the click and drag helpers.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBusHelper.unregister(this)
        clickHandler?.release()
        dragHelper?.release()
    }

    /**
     * Runs from init; in edit mode only the layout is inflated, leaving bound views and helpers
     * unset.
     */
    private fun initView() {
        ResourceUtils.inflate(context, R.layout.layout_full_video, this)
        if (!isInEditMode) {
            EventBusHelper.register(this)
            // Binding must come before initHelpers, which passes mAnimView and mLayRoot into the
            // drag and orientation helpers.
            ButterKnife.bind(this)
            inited = true
            initHelpers()
            bindControllerEvents()
            initDefaults()
        }
    }

    private fun bindControllerEvents() {
        mVideoController.backClicks().e { exitFullscreen() }
        mVideoController.smallWindowClicks().e {
            // The small-window switch animates only when the permission check allows it; a denial
            // shows the permission dialog instead.
            ErrorHandler.checkPermission(context, object : BoolCallback<Boolean> {
                override fun onResult(allow: Boolean) {
                    if (allow) {
                        dragHelper!!.animateToSmall(null)
                    } else {
                        ActionHelper.showPermissionDialog(context, null)
                    }
                }
            })
        }
        mVideoController.rotateClicks().e { requestOrientation(OrientationHelper.Orientation.LANDSCAPE_LEFT) }
        mVideoController.menuClicks().e { fullHost!!.onMenuClick(context) }
        mVideoController.setOnReplayListener { fullHost?.replay() }
        // Sensor readings are ignored while animating; when keepControls is set, one reading only
        // clears it, and later readings rotate if the mapped orientation differs from the current
        // one.
        orientationSensor = OrientationSensor(context) { orientation ->
            if (!isAnimating) {
                if (keepControls) {
                    keepControls = false
                } else {
                    val o = OrientationHelper.fromSensor(orientation)
                    if (orientationHelper.orientation() != o) {
                        requestOrientation(o)
                    }
                }
            }
        }
        // Any relayout of the animated view, as from drags or transitions, re-evaluates whether
        // the status layout should show.
        mAnimView.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom -> updateStatusVisibility() }
    }

    private fun initHelpers() {
        // Directions used here: 0 adjusts brightness, 1 adjusts volume and 2 seeks, with the
        // controller's progress reset at the start and released at the end of a seek slide.
        slideDetector = object : SlideGestureDetector(context) {
            private var accumulated = 0f
            override fun onSlideStart(direction: Int) {
                if (direction == 2) {
                    mVideoController.resetProgress()
                }
            }

            override fun onSlide(direction: Int, value: Float) {
                when (direction) {
                    0 -> adjustBrightness(value)
                    1 -> {
                        // Volume deltas accumulate until their magnitude exceeds 0.05, then one
                        // step is taken in the sign's direction and the sum restarts; for example
                        // 0.03 plus 0.03 gives 0.06 and one step up.
                        accumulated += value
                        if (Math.abs(accumulated) > 0.05f) {
                            stepVolume(accumulated > 0, true)
                            accumulated = 0f
                        }
                    }
                    2 -> mVideoController.setProgress(value)
                }
            }

            override fun onSlideEnd(direction: Int) {
                if (direction == 2) {
                    mVideoController.releaseProgress()
                }
            }
        }
        clickHandler = object : ClickHandler() {
            // A single tap toggles controls in landscape but leaves fullscreen in portrait.
            override fun onSingleClick() {
                if (orientationHelper.isLandscape()) {
                    mVideoController.toggleControls()
                } else {
                    exitFullscreen()
                }
            }

            override fun onDoubleClick() {
                // A double tap only reports analytics for the current player, which may still be
                // null before setupVideoController.
                VideoAnalytics.onDoubleClick(videoPlayer)
            }
        }
        // Started on LOAD_START and stopped in applyVideoRatio; it forwards the slow-loading
        // notice to the controller.
        loadingHelper = object : LoadingHelper(this) {
            override fun onLoadSlowChanged(visible: Boolean) {
                mVideoController.setLoadSlowVisible(visible)
            }
        }
        // The drag helper's callback hands playback off to the small window through routeToTarget.
        dragHelper = DragGestureHelper(mAnimView) { routeToTarget() }
        orientationHelper = OrientationHelper(mLayRoot)
    }

    private fun routeToTarget() {
        // The host is notified before the small window is opened for the host's target.
        fullHost!!.onSwitchToSmall()
        IntentRouter.openSmallWindow(context, fullHost!!.smallTarget())
    }

    private fun requestOrientation(orientation: OrientationHelper.Orientation) {
        // The host can veto rotation: when it asks to exit directly, any rotation request leaves
        // fullscreen instead.
        if (fullHost!!.shouldExitDirectly()) {
            exitFullscreen()
        } else {
            setOrientation(orientation)
        }
    }

    private fun initDefaults() {
        // Being clickable makes the base onTouchEvent accept touch sequences, so this view keeps
        // receiving events after ACTION_DOWN.
        isClickable = true
        // init controller
        mVideoController.setOpenSmallVisible(false)
        // pivot at top left
        mLayRoot.pivotX = 0f
        // Scaling and rotation applied to mLayRoot use its top-left corner as the origin instead
        // of its center.
        mLayRoot.pivotY = 0f
    }

    /**
     * Set when playback resumes with popup controls kept; the next sensor reading clears it
     * instead of rotating.
     */
    private var keepControls = false
    /**
     * Last value from onPlayChanged; onPlayStart re-enables the sensor only when it is true.
     */
    private var playing: Boolean = false

    private fun adjustBrightness(delta: Float) {
        val activity = ActivityUtils.findActivity(context)
        if (activity != null) {
            val window = activity.window
            val layoutParams = window.attributes
            if (layoutParams != null) {
                val alpha = layoutParams.screenBrightness
                // A window value of -1 means no override, so the system brightness is the base;
                // the sum is clamped to 0..1, e.g. 0.9 plus 0.2 gives 1.0.
                val pos = Math.max(0f, Math.min((if (alpha == -1f) ScreenUtil.getSystemBrightness() else alpha) + delta, 1f))
                layoutParams.screenBrightness = pos
                window.attributes = layoutParams
                mGestureIndicator.showBrightness(pos)
            }
        }
    }

    private fun setOrientation(o: OrientationHelper.Orientation) {
        // The controller UI is updated right away rather than when the rotation animation ends.
        animateOrientation(o)
        updateOrientationUi()
    }

    /**
     * Same state change as animateOrientation but without animation, so isAnimating is never set
     * on this path.
     */
    private fun rotateImmediately(orientation: OrientationHelper.Orientation) {
        // Both rotation paths first make the animated view fill the parent, discarding bounds left
        // by a drag or transition.
        mAnimView.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        mAnimView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        val sourceOrientation = orientationHelper.orientation()
        // The target is recorded before rotating, and the previous orientation is passed as the
        // starting point.
        orientationHelper.changeTo(orientation)
        orientationHelper.rotate(sourceOrientation)

        updateOrientationUi()
    }

    /**
     * Seeking is enabled only in landscape and the small-window button shows only in portrait;
     * returning to portrait also hides a visible gesture indicator.
     */
    private fun updateOrientationUi() {
        val landscape = orientationHelper.isLandscape()
        mVideoController.setProgressEnabled(landscape)
        mVideoController.setOpenSmallVisible(!landscape)
        if (!landscape) {
            if (mGestureIndicator.isShown) {
                ViewVisibility.hide(mGestureIndicator)
            }
        }
    }

    /**
     * Animates from the current orientation to [orientation].
     */
    private fun animateOrientation(orientation: OrientationHelper.Orientation) {
        mAnimView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        mAnimView.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        val sourceOrientation = orientationHelper.orientation()
        orientationHelper.changeTo(orientation)
        // The animating flag spans the rotation, blocking sensor rotation and new transitions
        // until it ends.
        orientationHelper.animateRotate(sourceOrientation, object : SimpleAnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                setAnimatingState(true)
            }

            override fun onAnimationEnd(animation: Animator) {
                setAnimatingState(false)
            }
        })
    }


    private fun setVideoSizeRatio(ratio: Float) {
        dragHelper!!.setVideoRatio(ratio)
        // Once a ratio is known, portrait shows the small-window button that initDefaults hid.
        if (!orientationHelper.isLandscape()) {
            mVideoController.setOpenSmallVisible(true)
        }
        fullHost!!.onVideoRatioChanged(ratio)
    }

    fun setFullHost(fullHost: FullVideoHost) {
        this.fullHost = fullHost
    }

    private fun stepVolume(up: Boolean, slideBar: Boolean) {
        // Each call moves volume by one unit; hardware keys show the result on the volume
        // indicator and slide gestures on the gesture indicator.
        val v = AppConfig.volumeHelper().adjustVolume(if (up) 1 else -1)
        if (!slideBar) {
            mVolumeIndicator.setVolume(v)
        } else {
            mGestureIndicator.showVolume(v)
        }
    }

    override fun onViewState(viewState: VideoHostView.ViewState) {
        when (viewState) {
            // RESET clears the frame and forgets the ratio so a later transition does not reuse
            // it; ERROR reuses the slow-load notice, and other states are ignored.
            VideoHostView.ViewState.VIEW_STATE_RESET -> {
                mLayVideo.clearFrame()
                videoRatio = 0f
            }
            VideoHostView.ViewState.VIEW_STATE_ERROR -> mVideoController.setLoadSlowVisible(true)
            VideoHostView.ViewState.VIEW_STATE_LOAD_START -> loadingHelper!!.start()
            else -> {
            }
        }
    }

    override fun onFrame(bitmap: Bitmap?, videoRatio: Float) {
        mLayVideo.setCurrentFrame(bitmap)
        // A frame always applies its ratio, while onVideoRatio applies one only when no frame is
        // shown, so a displayed frame's ratio is not overridden.
        applyVideoRatio(videoRatio)
    }

    override fun onVideoRatio(videoRatio: Float) {
        if (!mLayVideo.isShowingCurrentFrame()) {
            applyVideoRatio(videoRatio)
        }
    }

    private fun applyVideoRatio(videoRatio: Float) {
        // Stores the ratio, pushes it to the drag helper, host and layout, and stops the loading
        // helper that LOAD_START began.
        this.videoRatio = videoRatio
        setVideoSizeRatio(videoRatio)
        mLayVideo.setW2hRatio(videoRatio)
        loadingHelper!!.stop()
    }

    override fun onPlayStateChanged(state: Int) {
        // Skipping and the title are delegated to the host; skip reports true whatever the host
        // does.
        mVideoController.setPlayState(state, object : VideoReplayPresenter.Companion.ReplayControls {
            override fun canSkip(nextInputType: Int): Boolean {
                return fullHost!!.canSkip(nextInputType)
            }

            override fun skip(nextInputType: Int): Boolean {
                fullHost!!.skip(this@FullVideoLayout, nextInputType)
                return true
            }

            override fun getTitle(): String {
                return fullHost!!.title()
            }
        })
    }

    override fun setupVideoController(controller: VideoPlayer) {
        mVideoController.setMediaPlayer(controller)
        // Kept for pause and resume in setPlayerPlaying and for double-tap analytics.
        videoPlayer = controller
    }

    fun exitFullscreen() {
        fullHost!!.exit()
    }

    fun enterTransition(builder: VideoTransitionBuilder.TransitionBuilderHost, startMode: StartMode.StartModeType) {
        // When transitions run, rotation follows their progress and the mode-specific step runs in
        // the end action; otherwise rotation, bounds and the step are applied synchronously.
        val rotate = startMode.needsRotation()
        val small = startMode == StartMode.StartModeType.SMALL
        // NORMAL shows the slide guide, SMALL hands off to the small window and landscape modes
        // refresh the controller UI.
        val onEntered = {
            when (startMode) {
                StartMode.StartModeType.NORMAL -> showSlideGuide()
                StartMode.StartModeType.SMALL -> routeToTarget()
                StartMode.StartModeType.LANDSCAPE_LEFT, StartMode.StartModeType.LANDSCAPE_RIGHT -> updateOrientationUi()
                else -> {
                }
            }
        }
        if (TransitionRunner.isEnabled()) {
            builder.addEndAction {
                onEntered()
                if (!small) {
                    // SMALL keeps its own bounds, so the host ratio is applied to the layout only
                    // for full-size entries.
                    mLayVideo.setW2hRatio(fullHost!!.videoRatio())
                }
            }
            if (rotate) {
                val sourceOrientation = orientationHelper.orientation()
                // The target is recorded before progress starts so each rotateProgress call
                // interpolates from the saved source.
                orientationHelper.changeTo(OrientationHelper.fromStartMode(startMode))
                builder.addProgressAction(fun(percent: Float) {
                    orientationHelper.rotateProgress(sourceOrientation, percent)
                })
            }
            // SMALL passes noAnimView so the end action leaves the animated view at its small
            // bounds instead of restoring full size.
            runTransition(builder, small)
        } else {
            if (rotate) {
                rotateImmediately(OrientationHelper.fromStartMode(startMode))
            }
            builder.skipAnimation()
            if (small) {
                // Without animation, a SMALL entry places the animated view directly at the small
                // rect derived from the start bounds.
                val smallViewRect = DragGestureHelper.toSmallRect(builder.startBounds())
                ViewAnimHelper.setBounds(mAnimView, smallViewRect.width(), smallViewRect.height(), smallViewRect.left, smallViewRect.top)
            } else {
                mLayVideo.setFitMode(VideoPlayLayout.FitMode.FIT_MODE_CENTER)
            }
            onEntered()
        }
    }

    fun exitTransition(builder: VideoTransitionBuilder.TransitionBuilderHost, targetRect: Rect) {
        if (!TransitionRunner.isEnabled()) {
            builder.skipAnimation()
            if (orientationHelper.isLandscape()) {
                // Without transitions a landscape exit still returns to portrait, just without
                // animation.
                rotateImmediately(OrientationHelper.Orientation.PORTRAIT)
            }
        } else {
            // The source rect follows the current orientation, and a landscape exit rotates to
            // portrait along with the transition.
            builder.setRects(if (orientationHelper.isLandscape()) DragGestureHelper.landscapeSource() else DragGestureHelper.portraitSource(), targetRect)
                    .setVideoRatio(fullHost!!.videoRatio()).setOptions(false, false)
            if (orientationHelper.isLandscape()) {
                val fromOrientation = orientationHelper.orientation()
                orientationHelper.changeTo(OrientationHelper.Orientation.PORTRAIT)
                builder.addProgressAction(fun(percent: Float) {
                    orientationHelper.rotateProgress(fromOrientation, percent)
                })
                builder.addEndAction { updateOrientationUi() }
            }
            runTransition(builder)
        }
    }

    fun runTransition(builder: VideoTransitionBuilder.TransitionBuilderHost, noAnimView: Boolean = false) {
        // A transition requested while another animation runs is dropped; the flag is set here and
        // cleared in the end action.
        if (isAnimating) {
            return
        }
        setAnimatingState(true)
        // A known positive ratio replaces any ratio set on the builder earlier, such as the host
        // ratio in exitTransition.
        if (videoRatio > 0) {
            builder.setVideoRatio(videoRatio)
        }
        TransitionRunner.run(builder.setAnimView(mAnimView)
                .setVideoLayout(videoLayout())
                .addEndAction {
                    setAnimatingState(false)
                    if (!noAnimView) {
                        // The animated view is restored to fill the parent after every transition
                        // except those started with noAnimView.
                        ViewAnimHelper.setBounds(mAnimView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0, 0)
                    }
                }
                .build())
    }

    private fun updateStatusVisibility() {
        // The status layout is hidden while animating or while the animated view is displaced.
        mLayStatus.visibility = if (isAnimating || isAnimViewMoved) View.GONE else View.VISIBLE
    }

    private fun setAnimatingState(animating: Boolean) {
        isAnimating = animating
        updateStatusVisibility()
    }

    fun onPlayStart() {
        setPlayerPlaying(true)
        // The sensor is re-enabled only if the last onPlayChanged reported playing, carrying any
        // pending keepControls.
        if (playing) {
            updateOrientationSensor(true, keepControls)
        }
        dragHelper?.refresh()
    }

    fun onPlayStop() {
        setPlayerPlaying(false)
        // Stopping pauses the player and always disables the sensor, whatever keepControls holds.
        updateOrientationSensor(false, false)
    }

    private fun setPlayerPlaying(play: Boolean) {
        videoPlayer?.let {
            if (play) {
                it.resume(VideoPlayer.PlayerState.fullScreen())
            } else {
                it.pause(VideoPlayer.PlayerState.fullScreen())
            }
        }
    }

    fun onPlayChanged(playing: Boolean, keepPopupControls: Boolean) {
        this.playing = playing
        updateOrientationSensor(playing, keepPopupControls)
    }

    /**
     * Update orientation sensor by video status and keep popup controls.
     */
    private fun updateOrientationSensor(playingState: Boolean, keepPopupControls: Boolean) {
        if (playingState) {
            orientationSensor!!.enable()
            // Only sets the flag; it is cleared by the sensor callback, never here.
            if (keepPopupControls) {
                keepControls = true
            }
        } else {
            orientationSensor!!.disable()
        }
    }

    /**
     * Ensures the hide is scheduled once per layout, even when the animation ends several times.
     */
    private var guideShown: Boolean = false

    private fun showSlideGuide() {
        object : GuideTip(context) {
            override fun showTip() {
                val viewStub = mLayTipStub
                // The stub is inflated only when the guide tip decides to show, and a non-animated
                // drawable hides the inflated view.
                val tipView = viewStub.inflate()
                val guideImage = TextLimiter.findView(tipView, R.id.iv_video_slide_guide) as ImageView
                ImageLoader.with(this@FullVideoLayout.context)
                        .load(R.raw.video_slide_guide)
                        .listen(object : LoadCallback<Drawable> {
                            override fun onLoaded(drawable: Drawable) {
                                if (drawable is AnimatedDrawable) {
                                    guideImage.setImageDrawable(drawable)
                                    drawable.setAnimationListener(object : AnimationListener {
                                        override fun onAnimationEnd() {
                                            hideLater()
                                        }

                                        fun hideLater() {
                                            if (!guideShown) {
                                                guideShown = true
                                                // The hide runs twice the drawable's reported
                                                // duration after the first animation end, e.g. a
                                                // duration of 1500 gives a delay of 3000.
                                                postDelayed({ ViewVisibility.hide(tipView) }, (drawable.getDuration() * 2).toLong())
                                            }
                                        }
                                    })
                                    com.c.a.b.b.b(guideImage).b(DrawableStopper(drawable)).g()
                                } else {
                                    tipView.visibility = View.GONE
                                }
                            }
                        })
            }

            override fun tipKey(): String {
                // Key under which the guide tip decides whether to show.
                return "video_pull_down_tip"
            }
        }.tryShow()
    }

    @Subscribe
    fun onEvent(event: NetworkEvent) {
        // Registered in initView and unregistered on detach; only disconnection events show the
        // notice toast.
        if (!event.connected) {
            ToastHelper.show(resources.getString(R.string.notice_switch_data_net))
        }
    }
}
