/*
 * Draws a vertical line at x from the first to the last value of yRange.
 */
package ui.graphics

import android.graphics.Canvas
import android.graphics.Paint

fun Canvas.drawVerticalLine(x: Int, yRange: IntRange, paint: Paint) {
    val xF = x.toFloat()
    drawLine(xF, yRange.first.toFloat(), xF, yRange.last.toFloat(), paint)
}
