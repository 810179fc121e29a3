/*
 * Binds a SeekBar and time label to playback, mapping a 0..1000 progress scale to the ms duration
 * the subclass supplies. Dragging updates the label live. Touch start and stop call startSeek and
 * stopSeek, which notify onTrackingChanged and end with seekToFraction. seekBy moves a pending
 * progress in steps that stopSeek(true) commits. While tracking, updateProgress ignores player
 * updates so the thumb is not pulled from under the finger.
 */
package app.video.controls

import android.annotation.SuppressLint
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import app.media.VideoUtils
import com.weltatix.jike.video.R
import view.animateProgress
import view.animateSecondaryProgress
import java.util.Locale

abstract class SeekBarView(private val rootView: View) {

    private lateinit var seekBar: SeekBar
    private lateinit var tvPlayTime: TextView

    /**
     * True between startSeek and stopSeek.
     */
    private var tracking: Boolean = false
    /**
     * Kept as a float on the progress scale so fractional steps from seekBy accumulate.
     */
    private var pendingProgress: Float = 0.toFloat()

    init {
        init()
    }

    private fun bindViews(view: View) {
        tvPlayTime = view.findViewById(R.id.tv_play_time)
        seekBar = view.findViewById(R.id.seek_bar)
    }

    protected abstract val duration: Long

    protected abstract fun seekToFraction(fraction: Float)

    protected abstract fun onTrackingChanged(tracking: Boolean)

    private fun init() {
        // In the layout editor the views are never bound, so the lateinit fields stay unset and
        // methods that touch them must not be called there.
        if (rootView.isInEditMode) {
            return
        }
        bindViews(rootView)

        // Progress is in thousandths of the duration.
        seekBar.max = 1000
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Programmatic changes from updateProgress or seekBy do not reach the text here.
                if (!fromUser) {
                    return
                }
                updateTimeText(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                startSeek()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                stopSeek(false)
            }
        })
    }

    protected open fun updateTimeText(progress: Int) {
        val duration = duration
        if (duration <= 0) {
            return
        }
        // For example, duration 90000 at progress 250 gives 22500 ms.
        val position = duration * progress / seekBar.max
        tvPlayTime.text = String.format(Locale.US, "%s/%s",
                VideoUtils.formatDuration(position), VideoUtils.formatDuration(duration))
    }

    /** Starts a seek and remembers the current progress.  */
    fun startSeek() {
        tracking = true
        onTrackingChanged(true)
        pendingProgress = seekBar!!.progress.toFloat()
    }

    /** Ends a seek; if committed, the pending progress is used instead of the seek bar's.  */
    fun stopSeek(committed: Boolean) {
        // The touch listener passes false, so the thumb position is used. true takes the value
        // built up by seekBy.
        val progress = if (committed) pendingProgress.toInt() else seekBar.progress
        // Gives a fraction of 0..1, e.g. 500 becomes 0.5.
        seekToFraction(progress.toFloat() / seekBar.max)
        onTrackingChanged(false)
        tracking = false
    }

    /** Moves the pending progress by delta steps of about one minute each.  */
    fun seekBy(delta: Float) {
        val max = seekBar.max.toFloat().coerceAtLeast(1f)
        var stepSize = max
        val duration = duration
        if (duration > 0) {
            // One step is one minute in progress units: a 600000 ms clip gives 100 units per
            // delta. Clips under a minute are capped at max, and an unknown duration leaves a
            // full-scale step.
            stepSize = (1 * 60 * 1000 * max / duration).coerceAtMost(max)
        }
        // Clamped to 1..max, so stepping back never reaches 0.
        pendingProgress = (pendingProgress + delta * stepSize).coerceIn(1f, max)
        seekBar.progress = pendingProgress.toInt()
        updateTimeText(pendingProgress.toInt())
    }

    /** Reset seek bar and time views  */
    @SuppressLint("SetTextI18n")
    fun reset() {
        seekBar.progress = 0
        tvPlayTime.text = "00:00/00:00"
    }

    /** Update seek bar and time views to reflect playback progress  */
    fun updateProgress(duration: Long, position: Long, buffer: Long) {
        // Player updates are dropped during a drag so they don't fight the user.
        if (tracking) {
            return
        }
        // Converts ms to thousandths, e.g. 30000 of 120000 gives 250; a zero duration gives 0 to
        // avoid dividing by zero.
        val toProgress = { v: Long ->
            if (duration == 0L) { 0 } else (1000 * v / duration).toInt()
        }
        seekBar.animateProgress(toProgress(position), 100)
        seekBar.animateSecondaryProgress(toProgress(buffer), 100)
        tvPlayTime.text = String.format(Locale.US, "%s/%s",
                VideoUtils.formatDuration(position), VideoUtils.formatDuration(duration))
    }

    companion object {
    }
}
