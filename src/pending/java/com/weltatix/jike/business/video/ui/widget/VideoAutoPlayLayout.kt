/*
 * A FrameLayout that shows one feed video and competes for the shared VideoPlayerHolder player so
 * it can play automatically. setMediaHost binds the content and asks the holder to auto-play. The
 * overridden VideoPlayerView callbacks toggle the player container, the loading spinner, the
 * status indicator and the progress strip. Once a controller is attached, a ProgressTicker posts
 * progress updates on this view until it is detached. Every event is mirrored into an
 * AutoPlayStateTracker, which can overlay debug text when a preference is enabled.
 */
package com.weltatix.jike.business.video.ui.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Animatable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.weltatix.jike.R
import com.weltatix.jike.business.video.VideoAnalytics
import com.weltatix.jike.business.video.player.VideoPlayerHolder
import com.weltatix.jike.business.video.session.VideoSessionManager
import com.weltatix.jike.business.video.ui.VideoHostView.ViewState
import com.weltatix.jike.business.video.ui.VideoPlayerView
import com.weltatix.jike.business.video.ui.widget.autoplay.AutoPlayStateTracker
import com.weltatix.jike.core.Global
import com.weltatix.jike.core.toast.ToastUtil
import com.weltatix.jike.core.util.ActivityUtils
import com.weltatix.jike.core.util.DrawableUtils
import com.weltatix.jike.core.util.ResourceUtils
import com.weltatix.jike.core.util.RxUtil
import com.weltatix.jike.data.neo.client.ability.Analyzable
import com.weltatix.jike.data.neo.client.ability.MediaHost
import com.weltatix.jike.lib.util.ScreenUtil
import com.weltatix.jike.lib.util.TextLimiter
import com.weltatix.jike.model.analytics.Analytics2
import com.weltatix.jike.util.StatusBarUtil
import com.weltatix.jike.util.TimeFormatter
import com.weltatix.jike.videoplayer.VideoPlayer

/**
 * JvmOverloads generates the one-, two- and three-argument constructors, so the view can also be
 * inflated from XML.
 */
class VideoAutoPlayLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                    defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), VideoPlayerView {

    companion object {
    }

    /**
     * Reused by checkIntersect so a Rect is not allocated on every visibility check.
     */
    private val visibleRect = Rect()

    private var videoController: VideoPlayer? = null

    @BindView(R.id.lay_video)
    internal lateinit var layVideo: VideoPlayLayout
    @BindView(R.id.lay_play_video)
    internal lateinit var layPlayVideo: View
    @BindView(R.id.lay_progress)
    internal lateinit var layProgress: View
    @BindView(R.id.tv_remain_duration)
    internal lateinit var tvRemainDuration: TextView
    @BindView(R.id.progressbar_horizontal)
    internal lateinit var horizontalProgressBar: ProgressBar
    @BindView(R.id.video_auto_play_progressbar)
    internal lateinit var videoAutoPlayProgressbar: ProgressBar

    @BindView(R.id.status_indicator)
    internal lateinit var statusIndicator: VideoStatusIndicator

    /**
     * Assigned only in the non-edit-mode branch of initView; setupVideoController and
     * onDetachedFromWindow dereference it with !!.
     */
    private var progressUpdater: ProgressTicker? = null
    private var mediaHost: MediaHost? = null
    /**
     * While true, checkIntersect reports no intersection regardless of geometry.
     */
    private var detached: Boolean = false
    private var clickAction: (() -> Unit)? = null

    /**
     * Wall-clock time of the last shown frame, set by onFrameReady; 0 means no frame since the
     * current media was bound.
     */
    private var lastStartTime: Long = 0

    private var playerVisibleListener: ((Boolean) -> Unit)? = null

    private var debugView: TextView? = null
    /**
     * The preference is read on every call, so toggling it at runtime adds or removes the
     * full-size red text overlay the next time debug info arrives.
     */
    private val debugLogger = object : AutoPlayStateTracker(this) {
        override fun showDebugInfo(debugStr: String) {
            if (Global.preferences().get("enable_debug_video_auto_play", false)) {
                if (debugView == null) {
                    debugView = TextView(context).apply { textSize = 10f; setTextColor(Color.RED) }
                    addView(debugView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
                }
                debugView?.text = debugStr
            } else {
                debugView?.let { removeView(it) }
                debugView = null
            }
        }
    }

    /**
     * Starts at 16:9 (about 1.78) and is replaced by the ratio passed to onFrameReady.
     */
    override var w2hRatio = 16f / 9f

    init {
        initView()
    }

    fun setClickAction(clickAction: () -> Unit) {
        this.clickAction = clickAction
    }

    fun setOnPlayerVisibleChangeListener(listener: (Boolean) -> Unit) {
        playerVisibleListener = listener
    }

    /**
     * Rejects media without a video. Binding an equal host again does nothing; a new host is
     * registered with the tracker, offered for non-idle auto-play, and clears lastStartTime so the
     * timeout check does not use the previous media's frame time.
     */
    fun setMediaHost(mediaHost: MediaHost) {
        if (mediaHost.video == null) {
            throw IllegalArgumentException("MediaHost.getVideo() must not be null")
        }
        if (mediaHost != this.mediaHost) {
            this.mediaHost = mediaHost
            debugLogger.bindMediaHost(mediaHost)
            autoPlay(false)
            lastStartTime = 0L
        }
    }

    /**
     * For state 1 the message is read as a Boolean resume flag; the spinner animation starts or
     * stops only when the spinner is shown and its drawable is Animatable.
     */
    fun onEvent(playState: Int, msg: Any?) {
        when (playState) {
            1 -> {
                val isResumed = msg as Boolean
                if (videoAutoPlayProgressbar.isShown) {
                    videoAutoPlayProgressbar.indeterminateDrawable?.run {
                        if (this is Animatable) {
                            if (isResumed) {
                                start()
                            } else {
                                stop()
                            }
                        }
                    }
                }
            }
        }
        debugLogger.onEvent(playState, msg)
    }

    /**
     * Takes the on-screen position and measured size; without a translucent status bar it shifts
     * up by the bar height. For example, top 300 with a 72 px bar gives top 228.
     */
    override fun getCurRect(): Rect {
        val p = IntArray(2)
        getLocationOnScreen(p)
        val rect = Rect(p[0], p[1], p[0] + measuredWidth, p[1] + measuredHeight)
        if (!StatusBarUtil.isTranslucent()) {
            rect.offset(0, -ScreenUtil.getStatusBarHeight())
        }
        return rect
    }

    override fun getVideoPlayLayout(): VideoPlayLayout {
        return layVideo
    }

    /**
     * The stored controller feeds the ticker and the retry analytics.
     */
    override fun setupVideoController(controller: VideoPlayer) {
        this.videoController = controller
        layProgress.visibility = View.VISIBLE
        progressUpdater!!.start()
    }

    /**
     * VideoPlayerHolder decides whether playback may start. When it may and the tracker is idle,
     * the container is hidden unless this view already holds the player, and the spinner is
     * hidden.
     */
    override fun autoPlay(isIdle: Boolean) {
        val canPlayVideo = VideoPlayerHolder.instance.autoPlay(this, isIdle)
        if (canPlayVideo) {
            if (debugLogger.isIdle()) {
                if (!VideoPlayerHolder.instance.isCurrent(this)) {
                    setPlayVisible(false)
                }
                videoAutoPlayProgressbar.visibility = View.GONE
            }
        }
    }

    override fun canPlayVideo(): Boolean {
        return true
    }

    /**
     * INVISIBLE keeps the container's layout space; the listener is notified on every call, even
     * when visibility does not change.
     */
    private fun setPlayVisible(visible: Boolean) {
        layPlayVideo.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        playerVisibleListener?.invoke(visible)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        detached = false
    }

    /**
     * detached is set before autoPlay, so checkIntersect already returns false if it is consulted
     * during that call. The shared player is stopped only if this view owns it, and the ticker is
     * stopped last.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        detached = true

        autoPlay(false)

        VideoPlayerHolder.instance.let {
            if (it.isCurrent(this)) {
                it.stopPlay(true, false)
            }
        }
        progressUpdater!!.stop()
    }

    /**
     * Showing the container and auto-hiding the indicator happen only while the tracker is idle;
     * hiding is unconditional, and the spinner is always hidden.
     */
    override fun onVisibilityChanged(visible: Boolean) {
        if (visible) {
            if (debugLogger.isIdle()) {
                setPlayVisible(true)
                statusIndicator.onAutoHide()
            }
        } else {
            setPlayVisible(false)
        }
        videoAutoPlayProgressbar.visibility = View.GONE
    }

    /**
     * True only when the caller's test passes and more than half of the height is visible. For a
     * height of 400, 201 visible pixels pass and 200 fail, because 400 / 2 = 200 and the check is
     * strict.
     */
    override fun checkIntersect(intersectAction: (Rect) -> Boolean): Boolean {
        if (isShown && !detached && height > 0 && getGlobalVisibleRect(visibleRect)) {
            return intersectAction(visibleRect) && visibleRect.height() > height / 2
        }
        return false
    }

    override fun onViewStateChanged(viewState: ViewState) {
        when (viewState) {
            // The container is made visible but fully transparent, with its old frame cleared, so
            // nothing stale shows while the spinner runs.
            ViewState.VIEW_STATE_RESET -> {
                setPlayVisible(true)
                layPlayVideo.alpha = 0f
                layVideo.clearFrame()
                videoAutoPlayProgressbar.visibility = View.VISIBLE
            }
            ViewState.VIEW_STATE_ERROR -> {
                val player = VideoPlayerHolder.instance
                // If auto-play is allowed it retries in idle mode; otherwise it reveals the
                // container and sets indicator flags to 3.
                if (player.canAutoPlay(context)) {
                    autoPlay(true)
                } else {
                    layPlayVideo.alpha = 1f
                    statusIndicator.setStatusFlags(3)
                }
            }
            ViewState.VIEW_STATE_INVALID -> {
                layProgress.visibility = View.GONE
            }
            else -> {
            }
        }
    }

    override fun onPlayStateChanged(playState: Int) {
        when (playState) {
            // Retries auto-play only when the player allows it and more than three seconds have
            // passed since the last frame.
            4 -> {
                val player = VideoPlayerHolder.instance
                if (player.canAutoPlay(context) && isPlayTimeout()) {
                    autoPlay(true)
                }
            }
        }
        statusIndicator.onPlayerState(playState)
        // The spinner is visible for state 2 only and hidden for every other state.
        videoAutoPlayProgressbar.visibility = if (playState == 2) View.VISIBLE else View.GONE
    }

    /**
     * With no frame yet (0) this is false. A frame at time t gives false at t+3000 and true at
     * t+3001.
     */
    private fun isPlayTimeout(): Boolean {
        return lastStartTime > 0 && System.currentTimeMillis() - lastStartTime > 3000
    }

    /**
     * While a still frame is displayed, the ratio change is ignored.
     */
    override fun onRatioChanged(ratio: Float) {
        if (!layVideo.isShowingCurrentFrame) {
            onFrameReady(ratio)
        }
    }

    override fun showFrame(thumb: Bitmap?, ratio: Float) {
        setPlayVisible(true)
        layVideo.currentFrame = thumb
        onFrameReady(ratio)
    }

    fun isCurrentMedia(): Boolean {
        return VideoSessionManager.instance.isCurrentMedia(mediaHost)
    }

    /**
     * Reveals the video, stores the ratio on both this view and the inner layout, and stamps the
     * start time. It then takes the shared player away from another view only if that view is in
     * the same activity.
     */
    private fun onFrameReady(ratio: Float) {
        statusIndicator.onAutoHide()
        layPlayVideo.alpha = 1f
        videoAutoPlayProgressbar.visibility = View.GONE
        layVideo.w2hRatio = ratio
        w2hRatio = ratio
        lastStartTime = System.currentTimeMillis()

        val player = VideoPlayerHolder.instance
        val curPlayerView = player.currentView()
        // The shared player is left alone when it has no current view, its view is this one, or
        // its view lives in a different activity.
        if (curPlayerView == null || curPlayerView === this || !ActivityUtils.isSameActivity(context, curPlayerView.getVideoPlayLayout().context)) {
            return
        }

        player.stopPlay(false, true)
    }

    private fun initView() {
        ResourceUtils.inflate(context, R.layout.layout_video_auto_play, this)
        if (!isInEditMode) {
            ButterKnife.bind(this)

            TextLimiter.setProgressColor(videoAutoPlayProgressbar, ResourceUtils.getColor(R.color.white_ar50))

            layVideo.fitMode = VideoPlayLayout.FitMode.FIT_MODE_CENTER_CROP

            // A maximum of 1000 gives per-mille resolution for onProgress: 15000 ms of 60000 ms
            // maps to 1000 * 15000 / 60000 = 250.
            horizontalProgressBar.max = 1000
            horizontalProgressBar.progressDrawable =
                    DrawableUtils.tintDrawable(context, R.drawable.progressbar_horizontal_video, ResourceUtils.getColor(R.color.jike_yellow))

            // The caller's action runs first; the data-network toast appears only when this media
            // is not the current session media and the network is not Wi-Fi.
            RxUtil.clicks(this).e {
                clickAction?.invoke()
                if (!isCurrentMedia()) {
                    if (!Global.networkService().isWifi()) {
                        ToastUtil.show(R.string.data_network_warning)
                    }
                }
            }

            // The share handler uses mediaHost!!, preceded by a lambda that checks mediaHost !=
            // null.
            statusIndicator.observeShareClicks()
                    .a { mediaHost != null }
                    .e {
                        VideoAnalytics.share(context, mediaHost!!)
                    }
            // Replay is reported with the current controller, and "replay_video" is tracked only
            // when the media host is Analyzable.
            statusIndicator.observeRetryClicks()
                    .b {
                        VideoAnalytics.replay(videoController)
                        if (mediaHost is Analyzable) {
                            Analytics2.track(mediaHost as Analyzable, "replay_video")
                        }
                        // 重播
                    }
                    .g()
            // Scheduling goes through this view's postDelayed and removeCallbacks, so ticks run on
            // the main thread and stop removes pending ticks.
            progressUpdater = object : ProgressTicker() {
                override fun provideController(): VideoPlayer? {
                    return videoController
                }

                override fun schedule(runnable: Runnable, delay: Long) {
                    postDelayed(runnable, delay)
                }

                override fun unschedule(runnable: Runnable) {
                    removeCallbacks(runnable)
                }

                // Remaining time is duration minus position, converted to Int before formatting;
                // for 60000 and 15000 that is 45000.
                override fun onProgress(duration: Long, currentPosition: Long, progress: Long) {
                    horizontalProgressBar.progress = (horizontalProgressBar.max * currentPosition / duration).toInt()
                    tvRemainDuration.text = TimeFormatter.formatDuration((duration - currentPosition).toInt())
                }
            }
        }
    }

}
