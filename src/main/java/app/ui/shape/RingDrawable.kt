/*
 * Passes a vertical line at the swipe threshold, spanning 0..width, to the base class's withPaint
 * hook.
 */
package app.ui.shape

import android.graphics.Canvas
import swipeback.SwipeThreshold
import ui.graphics.drawVerticalLine

class RingDrawable : AnimatedDrawable() {

    override fun draw(canvas: Canvas) {
        withPaint {
            canvas.drawVerticalLine(SwipeThreshold.getThreshold().toInt(), 0..width, it)
        }
    }
}
