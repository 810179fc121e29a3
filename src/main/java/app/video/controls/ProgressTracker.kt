/*
 * Polls a PlaybackControls for position, duration and buffer, and reports changes through
 * onProgressChanged. Polling runs only while the player is in state 3 and focus is set. setFocused
 * and onPlayerState recompute this and post or remove the ProgressPoller via the subclass's
 * postDelayed and removeCallbacks. The poller reposts itself after each run until the controller
 * is gone or it is removed. The last reported values suppress duplicate reports.
 */
package app.video.controls

import app.mp4.PlaybackControls

abstract class ProgressTracker {
    /**
     * These hold the last values actually reported, not the last values polled.
     */
    private var lastPosition: Long = 0
    private var lastDuration: Long = 0
    private var lastBuffer: Long = 0
    private var playing: Boolean = false

    private var focused: Boolean = false

    private val progressUpdater = ProgressPoller()

    protected abstract fun postDelayed(r: Runnable, delay: Long)

    protected abstract val mediaController: PlaybackControls?

    protected abstract fun removeCallbacks(r: Runnable)

    protected abstract fun onProgressChanged(duration: Long, position: Long, buffer: Long)

    /**
     * @return true if the progress poller should be scheduled.
     */
    private fun updateScheduling(): Boolean {
        // Both conditions are required; losing either stops the poller.
        val schedule = playing && focused
        if (schedule) {
            schedule()
        } else {
            unschedule()
        }
        return schedule
    }

    private fun schedule() {
        // Removing first keeps at most one pending poller, so repeated calls don't stack runs.
        unschedule()
        postDelayed(progressUpdater, 0)
    }

    private fun unschedule() {
        removeCallbacks(progressUpdater)
    }


    private fun pollProgress(): Pair<Long, Long>? {
        val controller = mediaController ?: return null

        val position = controller.currentPosition.toLong()
        // Duration is raised to at least the position, e.g. duration 0 at position 1500 gives
        // 1500.
        val duration = maxOf(controller.duration.toLong(), position)
        // Converts the percentage to ms: 40% of 60000 gives 24000.
        val buffer = controller.bufferPercentage * duration / 100

        val changed: Boolean
        if (position != lastPosition) {
            changed = true
        } else if (duration != lastDuration) {
            changed = true
        } else if (buffer != lastBuffer) {
            changed = true
        } else {
            changed = false
        }
        // While duration is 0 nothing is reported and the last values stay put, so the next poll
        // compares against the old ones again.
        if (duration > 0 && changed) {
            onProgressChanged(duration, position, buffer)
            lastPosition = position
            lastDuration = duration
            lastBuffer = buffer
        }

        return position to duration
    }

    fun setFocused(focused: Boolean) {
        this.focused = focused
        updateScheduling()
    }

    fun onPlayerState(state: Int) {
        playing = state == 3
        val shouldSchedule = updateScheduling()
        // Once polling stops, one last poll pushes the final position.
        if (!shouldSchedule) {
            // Not polling anymore: refresh the progress once.
            pollProgress()
        }
    }

    private inner class ProgressPoller : Runnable {

        override fun run() {
            // A null controller ends the loop because nothing is reposted.
            val m = pollProgress() ?: return
            val duration = m.second!!
            val position = m.first!!

            // The next delay aligns to 100 ms: position 1234 gives 66 ms. It is capped at duration
            // minus position minus 10, so duration 1250 caps it at 6, and at or past the end it is
            // 0.
            val delayMs: Long = 1 * 100

            // Schedule the next poll at the next 100 ms boundary, not past the end.
            postDelayed(this,
                    (delayMs - position % delayMs).coerceIn(0, (duration - position - 10).coerceAtLeast(0)))
        }
    }

    companion object
}
