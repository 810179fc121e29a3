/*
 * Shows a video in a small floating window: it inflates its layout, wires a close button and a
 * progress bar fed by a ProgressTracker that reads from the attached PlaybackControls, and posts a
 * task that notifies CloseListenerRegistry 500 ms after creation unless a click on the layout
 * cancels it first. The host supplies the window through setSmallWindow and the player through
 * setupVideoController; until then the close, resize and controller calls have nothing to act on.
 * Player callbacks (attach, setViewState, setVolume) update the status indicator, the progress
 * tracking and the window bounds.
 */
package com.weltatix.jike.video.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import app.fullvideo.CloseListenerRegistry
import app.fullvideo.VideoView
import app.mp4.PlaybackControls
import app.theme.color
import app.util.DrawableUtils
import app.video.controls.ProgressTracker
import com.weltatix.jike.video.R
import com.jakewharton.rxbinding2.view.RxView as RxViews
import smallvideo.SmallVideoWindow
import view.animateProgress

class SmallVideoLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : FrameLayout(context, attrs, defStyle), VideoView {

    private lateinit var layVideo: VideoPlayLayout
    private lateinit var statusIndicator: VideoStatusIndicator
    private lateinit var ivCloseSmall: ImageView
    private lateinit var horizontalProgressBar: ProgressBar
    private var controller: PlaybackControls? = null
    private var progressTimer: ProgressTracker? = null
    private var smallWindow: SmallWindow? = null
    /**
     * Starts at 16:9 (about 1.78) and changes only through applyRatio.
     */
    var w2hRatio = 16f / 9f
        private set

    /**
     * Posted with a 500 ms delay in setup, cancelled by any click, and run at once by applyRatio.
     */
    private val dismissTask = Runnable { trackHide() }

    init {
        setup()
    }

    @SuppressLint("CheckResult")
    private fun setup() {
        inflate(context, R.layout.layout_small_video, this)
        // In edit mode the views are never looked up, so the lateinit fields stay unset and every
        // later call that touches them would throw.
        if (isInEditMode) {
            return
        }

        findViews()
        isClickable = true
        ivCloseSmall.setOnClickListener { onCloseClicked(it) }

        postDelayed(dismissTask, 500)
        // Any click on the layout removes the pending dismissTask, so the registry is not notified
        // by the delayed post.
        RxViews.clicks(this).subscribe { cancelHide() }

        // A max of 500 sets the resolution of the bar; onProgressChanged scales the position onto
        // it.
        horizontalProgressBar.max = 500
        horizontalProgressBar.progressDrawable = DrawableUtils.getTintedDrawable(context, R.drawable.progressbar_horizontal_video, context.color(R.color.tint_jikeYellow))
        progressTimer = object : ProgressTracker() {
            override val mediaController: PlaybackControls?
                get() = controller

            override fun onProgressChanged(duration: Long, position: Long, percent: Long) {
                // The multiplication happens in Long before the division, e.g. duration 200000 and
                // position 50000 give 500 * 50000 / 200000 = 125, animated over 100.
                horizontalProgressBar.animateProgress((horizontalProgressBar.max * position / duration).toInt(), 100)
            }

            // The tracker schedules its runnables on this view's message queue, so they share the
            // view's lifetime.
            override fun removeCallbacks(runnable: Runnable) {
                this@SmallVideoLayout.removeCallbacks(runnable)
            }

            override fun postDelayed(runnable: Runnable, delay: Long) {
                this@SmallVideoLayout.postDelayed(runnable, delay)
            }
        }
    }

    private fun findViews() {
        layVideo = findViewById(R.id.layVideo)
        statusIndicator = findViewById(R.id.status_indicator)
        ivCloseSmall = findViewById(R.id.iv_close_small)
        horizontalProgressBar = findViewById(R.id.horizontal_progress_bar)
    }

    private fun cancelHide() {
        removeCallbacks(dismissTask)
    }

    private fun onCloseClicked(view: View?) {
        smallWindow?.finish(false)
    }

    private fun trackHide() {
        CloseListenerRegistry.notifyAllClose()
    }

    override fun attach(viewState: VideoView.ViewState) {
        when (viewState) {
            VideoView.ViewState.VIEW_STATE_RESET -> {
                statusIndicator.reset()
                layVideo.resetCover()
            }
            VideoView.ViewState.VIEW_STATE_ERROR -> {
                statusIndicator.updateStatus(3)
            }
            VideoView.ViewState.VIEW_STATE_INVALID -> {
                // Hides the bar and stops the tracker; applyRatio later calls setFocused(true)
                // again.
                horizontalProgressBar.visibility = View.GONE
                progressTimer?.setFocused(false)
            }
            else -> {
            }
        }
    }

    override fun setVolume(ratio: Float) {
        // applyRatio runs only when checkSourceMatch returns false.
        if (!layVideo.checkSourceMatch()) {
            applyRatio(ratio)
        }
    }

    private fun applyRatio(ratio: Float) {
        w2hRatio = ratio
        // Removing the pending post before running the task makes it notify now and not a second
        // time after the delay.
        removeCallbacks(dismissTask)
        dismissTask.run()
        layVideo.w2hRatio = ratio
        statusIndicator.dismissStatus()
        smallWindow?.let {
            val current = it.windowBounds
            // The window is resized and refreshed only when the default rectangle for this ratio
            // differs from its current bounds.
            val fixed = SmallVideoWindow.defaultRect(ratio)
            if (fixed != current) {
                it.windowBounds = fixed
                it.refresh()
            }
        }
        progressTimer?.setFocused(true)
    }

    override fun setViewState(viewState: Int) {
        // State 4 closes the window without animation, and the state is still forwarded to the
        // indicator and tracker.
        if (viewState == 4) {
            smallWindow?.finish(false)
        }
        statusIndicator.onPlayerStateChanged(viewState)
        progressTimer?.onPlayerState(viewState)
    }

    interface SmallWindow {
        var windowBounds: Rect
        fun refresh()
        fun finish(animated: Boolean, immediate: Boolean = true)
    }

    fun setSmallWindow(window: SmallWindow) {
        smallWindow = window
    }

    override fun setupVideoController(controller: PlaybackControls) {
        this.controller = controller
    }

    fun onSystemBroadcast(action: String) {
        // Screen off sets a buffer size of 8, user present sets a speed of 8, and any other action
        // is ignored.
        if (action == Intent.ACTION_SCREEN_OFF) {
            controller?.setBufferSize(8)
        } else if (action == Intent.ACTION_USER_PRESENT) {
            controller?.setSpeed(8)
        }
    }

    override fun getTextureProvider() = layVideo

    companion object
}
