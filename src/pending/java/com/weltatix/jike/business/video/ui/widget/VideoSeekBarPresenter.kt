/*
 * Shows playback progress on a seek bar with 1000 steps and keeps a played/total time label in
 * step with it. Callers can seek with touch or through adjustProgress. The seeking flag is on from
 * startSeeking to stopSeeking, and while it is on, updateProgress ignores player updates so they
 * don't fight the user. startSeeking saves the bar position in lastProgress. stopSeeking then
 * commits either the current bar or that saved value through seekToFraction. Subclasses supply the
 * duration, the seek action and the reaction to seeking starting or stopping.
 */
package com.weltatix.jike.business.video.ui.widget

import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.weltatix.jike.R
import com.weltatix.jike.util.TimeFormatter
import com.weltatix.jike.view.widget.ViewVisibility
import java.util.Locale

abstract class VideoSeekBarPresenter(private val vControls: View) {
    @BindView(R.id.seekBar)
    lateinit var seekBar: SeekBar
    @BindView(R.id.tvPlayTime)
    lateinit var tvPlayTime: TextView

    protected abstract fun getDuration(): Long
    protected abstract fun seekToFraction(fraction: Float)
    protected abstract fun onSeekingChanged(seeking: Boolean)

    private var seeking = false
    /**
     * Bar position taken when seeking starts. adjustProgress moves it, and a cancelled stopSeeking
     * returns to it.
     */
    private var lastProgress: Int = 0

    init {
        setupSeekBar()
    }

    private fun setupSeekBar() {
        // In the layout editor nothing is bound, so the views stay uninitialized and later calls
        // would throw.
        if (vControls.isInEditMode) return
        ButterKnife.bind(this, vControls)

        seekBar.max = 1000
        seekBar.setOnSeekBarChangeListener(object:SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    // Only user drags update the label here. Changes made in code come through
                    // updateProgress, which writes the label itself.
                    previewProgress(progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                startSeeking()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                stopSeeking(false)
            }
        })
    }

    fun updateProgress(duration: Long, progress: Long, secondaryProgress: Long) {
        if (!seeking) {
            // Scales the position to 0..1000. For example, 50000 out of 200000 gives
            // 1000*50000/200000 = 250.
            seekBar.progress = (1000 * progress / duration).toInt()
            seekBar.secondaryProgress =(1000 * secondaryProgress / duration).toInt()
            tvPlayTime.text = String.format(Locale.US, "%s/%s", TimeFormatter.formatDuration(progress), TimeFormatter.formatDuration(duration))
        }
    }

    fun setControlsVisible(visible: Boolean) {
        if (visible) {
            ViewVisibility.show(vControls)
        } else {
            ViewVisibility.hide(vControls)
        }
    }

    open protected fun previewProgress(progress: Int) {
        val duration = getDuration()
        if (duration > 0) {
            // Reverses the scaling. For example, step 250 with a duration of 200000 gives
            // 250*200000/1000 = 50000.
            val time = progress * duration / seekBar.max
            tvPlayTime.text = String.format(Locale.US, "%s/%s", TimeFormatter.formatDuration(time), TimeFormatter.formatDuration(duration))
        }
    }

    fun startSeeking() {
        seeking = true
        onSeekingChanged(true)
        lastProgress = seekBar.progress
    }

    fun stopSeeking(cancel: Boolean) {
        // A touch drag leaves lastProgress unchanged, so cancelling goes back to where the drag
        // began.
        val progress = if (cancel) lastProgress else seekBar.progress
        seekToFraction(progress / seekBar.max.toFloat())
        onSeekingChanged(false)
        // Cleared last, so updateProgress keeps ignoring the player until the seek has been
        // issued.
        seeking = false
    }

    fun adjustProgress(fraction: Float) {
        // Moves from lastProgress, not from the bar, so steps add up. For example, 500 plus 0.1 of
        // 1000 gives 600.
        lastProgress += (seekBar.max * fraction).toInt()
        // Clamped to 1..1000. For example, 500 minus 0.7 of 1000 gives -200, which becomes 1.
        lastProgress = Math.max(1, Math.min(lastProgress, seekBar.max))
        seekBar.progress = lastProgress
        previewProgress(lastProgress)
    }

    companion object {
    }
}
