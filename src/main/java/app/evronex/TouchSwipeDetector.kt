/*
 * Turns raw touch events into listener calls: onDown on press, a movement delta on each move and
 * on release, then refresh after the release delta. It also reports whether the gesture is a drag.
 * That becomes true once a move lands more than 60 pixels from the press point, or arrives after
 * the press has lasted 400 ms. It stays true until the next press.
 */
package app.evronex

import android.view.MotionEvent
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sqrt

// Detects down, move and up gesture on a touch event.
class TouchSwipeDetector {
    private var listener: Listener? = null

    private var previousX = 0f
    private var previousY = 0f

    private var downX = 0f
    private var downY = 0f

    private var downTimestampMs = 0L

    fun onTouch(event: MotionEvent): Boolean {
        val currentX = event.rawX
        val currentY = event.rawY

        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = currentX
                downY = currentY
                isDragging = false
                downTimestampMs = System.currentTimeMillis()
                listener?.onDown()
            }

            MotionEvent.ACTION_MOVE -> {
                // Deltas are measured from the previous event, which the press sets, so the deltas
                // of a gesture add up to its total travel.
                notifyMove(currentX - previousX, currentY - previousY)
                if (!isDragging) {
                    if (sqrt(abs(currentX - downX).toDouble().pow(2.0) + abs(currentY - downY).toDouble().pow(2.0)) > DRAGGING_DISTANCE_THRESHOLD_PIXELS
                        || System.currentTimeMillis() - downTimestampMs > DRAGGING_TIME_THRESHOLD_MS
                    ) {
                        isDragging = true
                    }
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                notifyMove(currentX - previousX, currentY - previousY)
                listener?.refresh()
            }
        }

        // Recorded after handling so that the next event's delta starts from this position.
        previousX = currentX
        previousY = currentY

        return isDragging
    }

    private var isDragging = false

    private fun notifyMove(dx: Float, dy: Float) {
        this.listener?.onMove(dx, dy)
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    // Listener

    interface Listener {
        fun onDown()

        fun refresh()

        fun onMove(dx: Float, dy: Float)
    }

    companion object {
        private const val DRAGGING_TIME_THRESHOLD_MS: Long = 400 // milliseconds
        private const val DRAGGING_DISTANCE_THRESHOLD_PIXELS: Int = 60
    }
}
