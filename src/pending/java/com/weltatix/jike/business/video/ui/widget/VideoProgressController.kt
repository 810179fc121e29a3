/*
 * A frame layout that shows playback progress with a seek bar run by a VideoSeekBarPresenter, a
 * thin horizontal progress bar and an orientation toggle. The presenter turns user seeks into
 * player seekTo calls and reports seek start, end and preview text to the VideoControllerHost. The
 * ProgressTicker schedules ticks on this view's message queue and pushes duration, position and
 * buffer into both the presenter and the progress bar. setupVideoController must be called before
 * progress appears, since it sets the player and starts the ticker, and detaching from the window
 * stops it.
 */
package com.weltatix.jike.business.video.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import butterknife.BindView
import butterknife.ButterKnife
import com.weltatix.jike.R
import com.weltatix.jike.business.video.ui.widget.controller.VideoControllerHost
import com.weltatix.jike.core.util.DrawableUtils
import com.weltatix.jike.core.util.ResourceUtils
import com.weltatix.jike.core.util.RxUtil
import com.weltatix.jike.util.TimeFormatter
import com.weltatix.jike.videoplayer.VideoPlayer
import com.weltatix.jike.view.widget.ViewVisibility
import io.reactivex.Observable
import java.util.Locale

class VideoProgressController @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var seekBarPresenter: VideoSeekBarPresenter? = null
    private var progressTicker: ProgressTicker? = null
    private var player: VideoPlayer? = null
    private var host: VideoControllerHost? = null


    @BindView
    internal lateinit var laySeek: View
    @BindView
    internal lateinit var horizontalProgressBar: ProgressBar
    @BindView
    internal lateinit var ivSwitchOrientation: ImageView

    init {
        initViews()
    }

    private fun initViews() {
        ResourceUtils.inflate(context, R.layout.layout_video_progress_controller, this)
        if (!isInEditMode) {
            ButterKnife.bind(this)
            // Progress is kept in the range 0..1000, matching the per-mille arithmetic in
            // previewProgress and updateProgress.
            horizontalProgressBar.max = 1000
            horizontalProgressBar.progressDrawable = DrawableUtils.tint(context, R.drawable.progressbar_horizontal_video,
                    ResourceUtils.getColor(R.color.white_ar50))
            laySeek.setBackgroundResource(R.drawable.shadow_transparent_black_alpha_50)
            seekBarPresenter = object : VideoSeekBarPresenter(laySeek) {
                // This is the player position when seeking began. Integer.MIN_VALUE marks that
                // there was no player, which suppresses seek info.
                private var lastProgress: Int = 0
                override fun seekToFraction(f: Float) {
                    player?.apply {
                        // f is a fraction of the duration. For example, 0.25 of a 200000 ms video
                        // seeks to 50000 ms.
                        seekTo((duration * f).toInt())
                    }
                }

                override fun getDuration(): Long = player?.duration?.toLong() ?: 0L

                override fun onSeekingChanged(seeking: Boolean) {
                    if (seeking) {
                        lastProgress = player?.currentPosition ?: Integer.MIN_VALUE
                    }
                    host?.apply {
                        if (seeking) {
                            onSeekStart()
                        } else {
                            onSeekEnd()
                        }
                    }
                }

                override fun previewProgress(progress: Int) {
                    super.previewProgress(progress)
                    if (host == null || player == null || lastProgress == Integer.MIN_VALUE) {
                        return
                    }
                    val duration = player!!.duration.toLong()
                    // progress is per-mille of the duration, multiplied as Long before dividing.
                    // For example, 500 on a 200000 ms video gives 100000 ms.
                    val seekTo = (progress * duration / 1000).toInt()
                    val location = String.format(Locale.US, "%s/%s", TimeFormatter.formatDuration(seekTo), TimeFormatter.formatDuration(duration.toInt()))
                    // The delta is measured from the position when seeking began, not from the
                    // previous preview.
                    val delta = formatDelta(seekTo - lastProgress)
                    host!!.showSeekInfo(location, delta)
                }

                private fun formatDelta(delta: Int): String {
                    // Integer division drops the milliseconds, truncating toward zero.
                    val seconds = delta / 1000
                    // Under 300 seconds the delta shows as signed seconds, such as +45秒. Otherwise
                    // it shows as signed minutes with one decimal, so 330 seconds gives +5.5分.
                    return if (Math.abs(seconds) < 300) {
                        String.format(Locale.CHINA, "%+d秒", seconds)
                    } else {
                        String.format(Locale.CHINA, "%+.1f分", seconds / 60f)
                    }
                }
            }
            progressTicker = object : ProgressTicker() {
                override fun getPlayer(): VideoPlayer? = this@VideoProgressController.player

                override fun scheduleTick(runnable: Runnable, delayMs: Long) {
                    // Ticks run through this view's handler, so removeCallbacks in cancelTick can
                    // drop a pending tick.
                    postDelayed(runnable, delayMs)
                }

                override fun cancelTick(runnable: Runnable) {
                    removeCallbacks(runnable)
                }

                override fun updateProgress(duration: Long, position: Long, bufferMs: Long) {
                    seekBarPresenter!!.updateProgress(duration, position, bufferMs)
                    // Position is scaled to the bar's 0..1000 range. For example, 30000 of 120000
                    // gives 250.
                    horizontalProgressBar.progress = (horizontalProgressBar.max * position / duration).toInt()
                }
            }
        }

    }

    fun setupVideoController(controller: VideoPlayer) {
        this.player = controller
        progressTicker!!.start()
    }

    fun setProgressVisible(visible: Boolean) {
        seekBarPresenter?.setControlsVisible(visible)
        if (visible) {
            ViewVisibility.show(horizontalProgressBar)
        } else {
            ViewVisibility.hide(horizontalProgressBar)
        }
    }

    fun switchOrientationClicks(): Observable<Any> = RxUtil.clicks(ivSwitchOrientation)

    fun setHost(host: VideoControllerHost) {
        this.host = host
    }

    fun setOrientationIcon(portrait: Boolean) {
        ivSwitchOrientation.setImageResource(if (portrait) R.drawable.ic_mediaplayer_videoplayer_portrait else R.drawable.ic_mediaplayer_videoplayer_landscape)
    }

    fun resetSeekBar() {
        seekBarPresenter?.startSeeking()
    }

    fun showSeekBar() {
        seekBarPresenter?.stopSeeking(true)
    }

    fun setProgressFraction(progress: Float) {
        seekBarPresenter?.adjustProgress(progress)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stopping the ticker keeps posted updates from reaching a detached view.
        progressTicker?.stop()
    }
}
