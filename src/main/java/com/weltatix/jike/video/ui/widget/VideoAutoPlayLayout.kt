/*
 * A FrameLayout that plays a feed video inline. It inflates a layout holding a video surface, a
 * buffering spinner, a status indicator, and a progress bar with remaining-time text, and it
 * implements FullVideoView so the playback side can drive it. An AutoPlayController receives the
 * bound item and any dispatched events; visibility events are turned into a deferred check of how
 * much of this view shows inside a given Rect. View-state callbacks and FullVideoFocusManager
 * calls decide whether the player layer is shown, muted or released. A ProgressTracker reads the
 * PlaybackControls passed to setupVideoController and updates the progress row through this view's
 * own message queue.
 */
package com.weltatix.jike.video.ui.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Animatable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import view.animateProgress
import app.video.controls.AutoPlayController
import app.video.controls.ProgressTracker
import com.weltatix.jike.video.R
import app.fullvideo.FullVideoFocusManager
import app.fullvideo.VideoView.ViewState
import app.fullvideo.FullVideoView
import app.feed2.VideoItem
import app.mp4.PlaybackControls
import app.services.ServiceLocator
import app.theme.getColor
import app.media.VideoUtils.formatDuration
import app.util.DrawableUtils.getTintedDrawable
import app.util.ViewUtils.inflateViewAttached
import viewutil.isSameContext
import app.util.DrawableUtils.tintProgressBar
import android.view.ViewGroup

class VideoAutoPlayLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), FullVideoView {

    /**
     * Starts at 16:9; startAutoPlay overwrites it, and layVideo's ratio, with the value passed to
     * setVolume.
     */
    override var w2hRatio = 16f / 9f

    /**
     * Assigned in the init block so that its log override can route text into updateDebugText.
     */
    private val helper: AutoPlayController
    /**
     * The last item bound by setMediaHost, compared with == so that binding the same item again
     * does nothing.
     */
    private var mediaHost: VideoItem? = null
    /**
     * True from onDetachedFromWindow until the next onAttachedToWindow; isAutoPlayVisible reports
     * false while it is set.
     */
    private var detached: Boolean = false

    private var clickAction: (() -> Unit)? = null
    /**
     * Epoch milliseconds of the last startAutoPlay; 0 means not started since the current host was
     * bound.
     */
    private var lastPlayTime = 0L

    private var debugTextView: TextView? = null

    private var playerVisibleChangeListener: ((Boolean) -> Unit)? = null

    private lateinit var videoAutoPlayProgressbar: ProgressBar
    private lateinit var layPlayVideo: View
    private lateinit var layVideo: VideoPlayLayout
    private lateinit var statusIndicator: VideoStatusIndicator
    private lateinit var layProgress: FrameLayout
    private lateinit var horizontalProgressBar: ProgressBar
    private lateinit var tvRemainDuration: TextView

    /**
     * Null until setupVideoController runs, so retry clicks do nothing before then.
     */
    private var controller: PlaybackControls? = null
    private var progressUpdater: ProgressTracker? = null


    /**
     * Must run after inflation; any lateinit view read before this throws.
     */
    private fun findViews() {
        videoAutoPlayProgressbar = findViewById(R.id.video_auto_play_progressbar)
        layPlayVideo = findViewById(R.id.lay_play_video)
        layVideo = findViewById(R.id.layVideo)
        statusIndicator = findViewById(R.id.video_status_indicator)
        layProgress = findViewById(R.id.lay_progress)
        horizontalProgressBar = findViewById(R.id.horizontal_progress_bar)
        tvRemainDuration = findViewById(R.id.tv_remain_duration)
    }

    /**
     * Only read here as the muted flag handed to each new controller.
     */
    private var autoPlayEnabled: Boolean = false
    /**
     * Uses INVISIBLE rather than GONE so the layer keeps its layout space; the listener is told on
     * every call, even when nothing changes.
     */
    private fun setPlayerVisible(visible: Boolean) {
        layPlayVideo.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        playerVisibleChangeListener?.invoke(visible)
    }

    init {
        helper = object : AutoPlayController(this) {
            override fun log(debugStrBlock: () -> String) {
                updateDebugText(debugStrBlock)
            }
        }
        init()
    }

    private fun init() {
        inflateViewAttached(context, R.layout.layout_video_auto_play, this)
        // In the layout editor only the inflation happens, so every lateinit view stays unset.
        if (isInEditMode) {
            return
        }

        findViews()

        tintProgressBar(videoAutoPlayProgressbar, getColor(context, R.color.white_ar50))
        layVideo.fitMode = VideoPlayLayout.FitMode.FIT_MODE_CENTER_CROP
        // Progress is kept in thousandths of the duration; onProgressChanged scales to this max.
        horizontalProgressBar.max = 1000
        horizontalProgressBar.progressDrawable = getTintedDrawable(layProgress.context, R.drawable.progressbar_horizontal_video, getColor(layProgress.context, R.color.tint_jikeYellow))
        setOnClickListener { this.onLayoutClick(it) }
        // The subscription is not stored, so it is never disposed here.
        statusIndicator.getRetryClicks()
                .doOnNext { this.onIndicatorClick() }
                .subscribe()

        progressUpdater = object : ProgressTracker() {
            override val mediaController: PlaybackControls?
                get() = controller

            override fun onProgressChanged(duration: Long, position: Long, buffer: Long) {
                // Multiplying before dividing keeps precision in Long: max 1000, position 30000,
                // duration 120000 gives 1000*30000/120000 = 250.
                horizontalProgressBar.animateProgress(((horizontalProgressBar.max.toLong() * position / duration).toInt()), 100)
                // With the numbers above, the text shows the 90000 ms still to play.
                tvRemainDuration.text = formatDuration(duration - position)
            }

            // The tracker schedules its polling on this view's queue, so updates run on the UI
            // thread and removeCallbacks cancels them.
            override fun postDelayed(runnable: Runnable, delay: Long) {
                this@VideoAutoPlayLayout.postDelayed(runnable, delay)
            }

            override fun removeCallbacks(runnable: Runnable) {
                this@VideoAutoPlayLayout.removeCallbacks(runnable)
            }
        }
    }

    private fun updateDebugText(debugStrBlock: () -> String) {
        // The flag is read on every log call, so switching it off removes the overlay the next
        // time the controller logs; the comparison with true also covers a null result.
        if (ServiceLocator.store.getOrDefault("video_enable_debug_video_auto_play", false) == true) {
            if (debugTextView == null) {
                val debugTextView = AppCompatTextView(context).apply {
                    setTextSize(10f)
                    setTextColor(Color.RED)
                }
                addView(debugTextView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                this.debugTextView = debugTextView
            }
            // The message block is only evaluated when the flag is on.
            debugTextView!!.text = debugStrBlock()
        } else {
            if (debugTextView != null) {
                removeView(debugTextView)
                debugTextView = null
            }
        }
    }

    override fun getTextureProvider(): VideoPlayLayout {
        return layVideo
    }

    override fun setViewState(state: Int) {
        // 4: playback ended
        if (state == 4) {
            val manager = FullVideoFocusManager.getInstance()
            // At playback end, the player is muted only if the focus manager has something pending
            // for this context and more than 3 seconds have passed since startAutoPlay.
            if (manager.hasPendingIn(context) && isPlayTimedOut) {
                setMute(true)
            }
        }
        statusIndicator.onPlayerStateChanged(state)
        // 2: buffering
        videoAutoPlayProgressbar.visibility = if (state == 2) View.VISIBLE else View.GONE
        progressUpdater?.onPlayerState(state)
    }

    /**
     * Enabling shows the player only when the controller reports auto-play as enabled; the spinner
     * is hidden in every case.
     */
    override fun setAutoPlay(enabled: Boolean) {
        if (!enabled) {
            setPlayerVisible(false)
        } else {
            if (helper.isAutoPlayEnabled) {
                setPlayerVisible(true)
                statusIndicator.dismissStatus()
            }
        }
        videoAutoPlayProgressbar.visibility = View.GONE
    }

    override fun setMute(mute: Boolean) {
        val focusManager = FullVideoFocusManager
        // When the focus manager declines the update, the view is left as it is.
        if (!focusManager.getInstance().updateView(this, mute)) {
            return
        }
        if (helper.isAutoPlayEnabled) {
            // If this view no longer holds focus, the player layer is hidden.
            if (!focusManager.getInstance().isActive(this)) {
                setPlayerVisible(false)
            }
            videoAutoPlayProgressbar.visibility = View.GONE
        }
    }

    override fun attach(viewState: ViewState) {
        when (viewState) {
            // If the focus manager has something pending for this context, the error takes the
            // mute path; otherwise the layer is made opaque and status 3 is shown.
            ViewState.VIEW_STATE_ERROR -> {
                val manager = FullVideoFocusManager.getInstance()
                if (manager.hasPendingIn(context)) {
                    setMute(true)
                } else {
                    layPlayVideo.alpha = 1f
                    statusIndicator.updateStatus(3)
                }
            }
            ViewState.VIEW_STATE_INVALID -> {
                layProgress.visibility = View.GONE
                progressUpdater?.setFocused(false)
            }
            // Keeps the player laid out but fully transparent, with the spinner shown and progress
            // zeroed; startAutoPlay later sets alpha back to 1.
            ViewState.VIEW_STATE_RESET -> {
                setPlayerVisible(true)
                layPlayVideo.alpha = 0f
                layVideo.resetCover()
                videoAutoPlayProgressbar.visibility = View.VISIBLE
                horizontalProgressBar.progress = 0
            }
            else -> {
            }
        }
    }

    /**
     * For event 1, data must be a Boolean, because it is cast without a check; the spinner
     * animation is only toggled while the bar is shown and implements Animatable.
     */
    fun dispatchEvent(event: Int, data: Any?) {
        if (event == 1) {
            if (videoAutoPlayProgressbar.isShown) {
                videoAutoPlayProgressbar.let {
                    if (it is Animatable) {
                        val animatable = (it as Animatable)
                        if (data as Boolean) {
                            animatable.start()
                        } else {
                            animatable.stop()
                        }
                    }
                }

            }
        }
        // The lambda defers the visibility check until the controller evaluates it, clipping
        // against the Rect that was passed.
        this.helper.dispatch(event,
                // 特殊处理一下 RectVisibleChange
                if (event == 0 && data is Rect) {
                    ({ this.isAutoPlayVisible(data) })
                } else {
                    data
                })
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        this.detached = false
    }

    /**
     * Leaving the window drops the mute state and, if this view holds focus, clears it.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        this.detached = true
        setMute(false)
        val manager = FullVideoFocusManager.getInstance()
        if (manager.isActive(this)) {
            manager.clearActive(true, false)
        }
    }

    override fun setVolume(volume: Float) {
        // 如果已经播放视频，不再更新视频
        if (layVideo.checkSourceMatch()) {
            return
        }
        // The argument is used as the width-to-height ratio, not as a level.
        startAutoPlay(volume)
    }

    private fun startAutoPlay(volume: Float) {
        statusIndicator.dismissStatus()
        layPlayVideo.alpha = 1f
        videoAutoPlayProgressbar.visibility = View.GONE

        layVideo.w2hRatio = volume
        w2hRatio = volume

        lastPlayTime = System.currentTimeMillis()

        val focusManager = FullVideoFocusManager
        // The active view is taken only when its texture view shares this view's context, whether
        // it is this view or another one.
        val target: FullVideoView? = focusManager.getInstance().activeView?.let {
            if (isSameContext(context, it.getTextureProvider().getTextureView().context)) it else null
        }

        if (target != null) {
            focusManager.getInstance().clearActive(false, true)
        }

        // Starts progress tracking; the VIEW_STATE_INVALID case of attach turns it off.
        progressUpdater?.setFocused(true)
    }

    /**
     * Screen coordinates from the measured size: a location of (0,400) and a size of 1080x608 give
     * Rect(0,400,1080,1008).
     */
    override val curRect: Rect
        get() {
            val location = IntArray(2)
            getLocationOnScreen(location)
            val left = location[0]
            val top = location[1]
            val right = left + measuredWidth
            val bottom = top + measuredHeight
            return Rect(left, top, right, bottom)
        }

    private fun onIndicatorClick() {
        controller?.start()
    }

    private fun onLayoutClick(v: View) {
        clickAction?.invoke()
    }

    fun setClickAction(clickAction: () -> Unit) {
        this.clickAction = clickAction
    }

    fun setFitMode(mode: VideoPlayLayout.FitMode) {
        layVideo.fitMode = mode
    }

    /**
     * A host without a video throws before the equality check. Rebinding resets lastPlayTime, so
     * isPlayTimedOut is false until the next start.
     */
    fun setMediaHost(host: VideoItem) {
        host.video ?: throw IllegalArgumentException("MediaHost.getVideo() must not be null")
        if (host == mediaHost) return
        mediaHost = host

        helper.attach(host)

        setMute(false)
        lastPlayTime = 0
    }

    private val isPlayTimedOut: Boolean
        get() = lastPlayTime > 0 && System.currentTimeMillis() - lastPlayTime > 3000

    fun setOnPlayerVisibleChangeListener(listener: (Boolean) -> Unit) {
        playerVisibleChangeListener = listener
    }

    override fun isReady(): Boolean = true

    /**
     * Reused on each check to avoid allocations, and overwritten by getGlobalVisibleRect every
     * time.
     */
    private val visibleRect = Rect()
    private fun isAutoPlayVisible(p: Rect): Boolean {
        // More than half the height must stay visible after clipping: with a height of 600, a
        // clipped height of 320 passes because 320 > 300.
        return isShown && !detached && height > 0 &&
                (getGlobalVisibleRect(visibleRect) && clipToIntersection(p, visibleRect) && visibleRect.height() > height / 2)
    }

    // Clips r2 vertically to rect; returns whether they overlap vertically
    private fun clipToIntersection(rect: Rect, r2: Rect): Boolean {
        val top = r2.top
        val bottom = rect.bottom

        // Example: rect top 100, bottom 900 and r2 top 50, bottom 400 overlap, so r2.top becomes
        // 100 and its height becomes 300; left and right are never touched.
        if (top < bottom) {
            val t = rect.top
            val b = r2.bottom

            if (t < b) {
                if (top < t) {
                    r2.top = t
                }
                if (b > bottom) {
                    r2.bottom = bottom
                }
                return true
            }
        }

        return false
    }

    override fun setupVideoController(controller: PlaybackControls) {
        // The muted flag is applied before the controller is stored, and showing layProgress
        // reverses the hiding done by VIEW_STATE_INVALID.
        controller.setMuted(autoPlayEnabled)
        this.controller = controller
        layProgress.visibility = View.VISIBLE
    }

    fun resetIndicator() {
        statusIndicator.hideRetryItems()
    }

    companion object
}
