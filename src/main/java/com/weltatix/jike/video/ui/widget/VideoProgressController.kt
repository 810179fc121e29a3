/*
 * A FrameLayout that inflates the seek controls: a thin horizontal progress bar, a seek area and
 * an orientation switch button. At init it builds a SeekBarView and a ProgressTracker, and both
 * read the PlaybackControls and Reporter that are supplied later through setupVideoController and
 * setHost. The SeekBarView turns drags into seeks and sends time and offset text to the host. The
 * ProgressTracker feeds duration, position and buffer into the seek bar and the horizontal bar,
 * and schedules its work through this view. The public methods forward gesture and seek calls to
 * these two helpers.
 */
package com.weltatix.jike.video.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import com.weltatix.jike.video.R
import app.video.controls.ProgressTracker
import app.video.controls.SeekBarView
import app.media.Services
import app.media.VideoUtils
import app.mp4.PlaybackControls
import com.jakewharton.rxbinding3.view.clicks
import app.theme.getColor
import app.tracking.Reporter
import app.util.DrawableUtils
import app.util.ViewUtils
import view.animateProgress
import java.util.Locale

/**
 * seek bar
 */
class VideoProgressController @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    fun onControlsChanged(show: Boolean) {

    }
    private lateinit var horizontalProgressBar: ProgressBar
    private lateinit var laySeek: View
    private lateinit var laySeekContainer: View
    private lateinit var ivSwitchOrientation: ImageView

    /**
     * Null until setupVideoController runs; while it is null, duration reads 0, seekToFraction
     * does nothing and no seek text is shown.
     */
    private var controller: PlaybackControls? = null

    private var seekBarView: SeekBarView? = null
    private var progressTracker: ProgressTracker? = null

    /**
     * Cleared when tracking starts, flushed when it ends, and sent seek text while dragging.
     */
    private var host: Reporter? = null

    init {
        setupControllers()
    }

    private fun initViews() {
        horizontalProgressBar = findViewById(R.id.horizontal_progress_bar)
        laySeek = findViewById(R.id.lay_seek)
        laySeekContainer = findViewById(R.id.lay_seek_container)
        ivSwitchOrientation = findViewById(R.id.iv_switch_orientation)
    }

    private fun setupControllers() {
        // In edit mode this returns before the views and helpers are set up, so the
        // helper-forwarding methods do nothing and the methods that touch lateinit views throw.
        ViewUtils.inflateViewAttached(context, R.layout.layout_video_progress_controller, this)
        if (isInEditMode) {
            return
        }
        initViews()

        // horizontal progress bar
        horizontalProgressBar.max = HORIZONTAL_PROGRESS_BAR_MAX_PROGRESS
        // With a max of 1000 the bar shows position in thousandths of the duration.
        horizontalProgressBar.progressDrawable = DrawableUtils.getTintedDrawable(context, R.drawable.progressbar_horizontal_video, getColor(context, R.color.white_ar50))

        // seek bar
        seekBarView = object : SeekBarView(laySeek) {
            // Integer.MIN_VALUE marks an unknown start, such as when no controller existed when
            // tracking began, and it suppresses the seek text.
            private var seekStartPosition = 0

            // The offset arrives in milliseconds and is cut down to whole seconds; for example
            // -45000 gives "-45秒", while 390000 is 390 seconds, at least 300, so it gives "+6.5分".
            private fun formatSeekOffset(offset: Int): String {
                val off = offset / 1000
                return if (Math.abs(off) < 300)
                    String.format(Locale.CHINA, "%+d秒", off)
                else
                    String.format(Locale.CHINA, "%+.1f分", off / 60f)
            }

            override val duration: Long
                get() = controller?.duration?.toLong() ?: 0L

            // The start position is captured only when tracking begins, so every offset shown
            // during one drag is measured from that point.
            override fun onTrackingChanged(tracking: Boolean) {
                if (tracking) {
                    seekStartPosition = controller?.currentPosition ?: Integer.MIN_VALUE
                }
                host?.apply {
                    if (tracking) clear() else flush()
                }
            }

            override fun updateTimeText(progress: Int) {
                super.updateTimeText(progress)
                val host = this@VideoProgressController.host
                val controller = this@VideoProgressController.controller
                if (host != null && controller != null && seekStartPosition != Integer.MIN_VALUE) {
                    val duration = controller.duration.toLong()
                    // progress runs on a 0 to 1000 scale and the product is computed as a Long;
                    // for example, progress 250 with a duration of 120000 gives 30000 ms, and with
                    // a start of 10000 the offset text is "+20秒".
                    val position = (progress * duration / 1000).toInt()
                    val func = String.format(Locale.US, "%s/%s", VideoUtils.formatDuration(position.toLong()), VideoUtils.formatDuration(duration))
                    val seek = formatSeekOffset(position - seekStartPosition)
                    host.showSeekText(func, seek)
                }
            }

            // factor is a fraction of the duration; for example, 0.5 of 120000 seeks to 60000.
            override fun seekToFraction(factor: Float) {
                controller?.apply {
                    seekTo((duration * factor).toInt())
                }
            }
        }

        // gesture helper
        progressTracker = object : ProgressTracker() {
            // The getter reads the field on each access, so a controller supplied after init is
            // still picked up.
            override val mediaController: PlaybackControls?
                get() = controller

            // For example, position 30000 in a duration of 120000 gives 1000 * 30000 / 120000 =
            // 250 on the horizontal bar.
            override fun onProgressChanged(duration: Long, position: Long, buffer: Long) {
                seekBarView!!.updateProgress(duration, position, buffer)
                horizontalProgressBar.animateProgress(((horizontalProgressBar.max * position / duration).toInt()), 100)
            }

            // Scheduling runs through this view's postDelayed and removeCallbacks, so the
            // tracker's runnables use this view's message queue.
            override fun postDelayed(runnable: Runnable, delayMillis: Long) {
                this@VideoProgressController.postDelayed(runnable, delayMillis)
            }

            override fun removeCallbacks(runnable: Runnable) {
                this@VideoProgressController.removeCallbacks(runnable)
            }
        }
    }

    /**
     * true passes the seek container to onViewDisappear and the horizontal bar to onViewHidden;
     * false swaps the two views.
     */
    fun toggleSeekViews(gestureOnly: Boolean) {

        if (gestureOnly) {
            Services.viewCallback.apply {
                onViewDisappear(laySeekContainer)
                onViewHidden(horizontalProgressBar)
            }
        } else {
            Services.viewCallback.apply {
                onViewDisappear(horizontalProgressBar)
                onViewHidden(laySeekContainer)
            }
        }
    }

    fun setGestureEnabled(enabled: Boolean) {
        progressTracker?.setFocused(enabled)
    }

    fun setGestureState(playbackState: Int) {
        progressTracker?.onPlayerState(playbackState)
    }

    fun setSeekProgress(factor: Float) {
        seekBarView?.seekBy(factor)
    }

    fun endSeek() {
        seekBarView?.stopSeek(true)
    }

    fun startSeek() {
        seekBarView?.startSeek()
    }

    /**
     * Reads a lateinit view, so it throws in edit mode.
     */
    fun getSwitchOrientationClicks() = ivSwitchOrientation.clicks()

    /**
     * Only the left and right padding change; the top and bottom padding are kept.
     */
    fun setSeekPadding(seekPadding: Int) {
        laySeek.setPadding(seekPadding, laySeek.paddingTop, seekPadding, laySeek.paddingBottom)
    }

    fun setHost(host: Reporter) {
        this@VideoProgressController.host = host
    }

    fun setupVideoController(controller: PlaybackControls) {
        this@VideoProgressController.controller = controller
    }

    companion object {
        private const val HORIZONTAL_PROGRESS_BAR_MAX_PROGRESS = 1000
    }
}
