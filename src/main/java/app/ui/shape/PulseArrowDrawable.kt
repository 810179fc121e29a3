/*
 * Draws a stroked white chevron with its vertex at the origin. In the first half of the mapped
 * progress the arms extend straight up and down; in the second half they swing right, up to 40°
 * off vertical. update applies the caller's changes, sets the stroke alpha to the mapped progress,
 * and rebuilds the path. draw centres the bounds horizontally on center.
 */
package app.ui.shape

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import androidx.core.graphics.withTranslation
import kotlin.math.cos
import kotlin.math.sin
import ui.graphics.setAlphaFraction

class PulseArrowDrawable : AnimatedDrawable() {
    var progress: Float = 0f
        set(value) {
            field = interpolate(value, .4f, 0f)
        }
    private val pathPaint = Paint().apply {
        isAntiAlias = true
        color = Color.WHITE
        alpha = 0
        style = Paint.Style.STROKE
        strokeWidth = 5f
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }
    private val startPoint = PointF()
    private val leftPoint = PointF()
    private val rightPoint = PointF()
    private val path = Path()
    val bounds = RectF()
    /**
     * Because the setter is private, callers move the arrow by changing the x and y fields of this
     * PointF.
     */
    var center = PointF()
        private set

    private fun updatePath() {
        // At progress 1, tween is 1 and the arms end at (sin 40° · r, ±cos 40° · r), which is
        // about (0.64r, ±0.77r).
        val r = width * 0.015000001f / 2f
        val tween = interpolate(progress, .5f)
        if (progress < .5f) {
            rightPoint.x = 0f
            rightPoint.y = tween * r
        } else {
            val radians = Math.toRadians(tween * 40.0)
            rightPoint.x = sin(radians).toFloat() * r
            rightPoint.y = cos(radians).toFloat() * r
        }
        startPoint.set(rightPoint.x, -rightPoint.y)
        path.reset()
        path.moveTo(startPoint.x, startPoint.y)
        path.lineTo(leftPoint.x, leftPoint.y)
        path.lineTo(rightPoint.x, rightPoint.y)
        bounds.left = leftPoint.x
        bounds.top = startPoint.y
        bounds.right = startPoint.x
        bounds.bottom = rightPoint.y
    }

    /**
     * Splits 0..1 at length and rescales whichever side val1 falls on to 0..1, unless beforeValue
     * or afterValue replaces the result for that side.
     */
    private fun interpolate(
            val1: Float,
            length: Float,
            beforeValue: Float? = null,
            afterValue: Float? = null
    ): Float {
        val range = 0f..1f
        if (!range.contains(val1) || !range.contains(length)) throw IllegalArgumentException("Value must be 0 ~ 1")
        return if (val1 < length) beforeValue ?: val1 / length else afterValue ?: (val1 - length) / (1 - length)
    }

    override fun draw(canvas: Canvas) {
        val tx = center.x - bounds.centerX()
        val ty = center.y
        canvas.withTranslation(tx, ty) {
            drawPath(path, pathPaint)
            withPaint { drawRect(bounds, it) }
        }
    }

    override fun onSizeChanged(newWidth: Int, newHeight: Int) {
        super.onSizeChanged(newWidth, newHeight)
        updatePath()
    }

    fun update(action: PulseArrowDrawable.() -> Unit) {
        action(this)
        pathPaint.setAlphaFraction(progress)
        updatePath()
    }
}
