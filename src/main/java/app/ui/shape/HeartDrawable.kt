/*
 * Builds a closed shape from a quartic Bézier curve along the vertical axis, bulging right by
 * scale × 0.18 × height. update applies the caller's changes to scale or progress, then rebuilds
 * the points and path and sets the fill alpha to 0.8 × scale. draw shifts everything down by
 * progress × width, and getCenterPoint applies the same shift.
 */
package app.ui.shape

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import androidx.core.graphics.withTranslation
import kotlin.math.pow
import ui.graphics.setAlphaFraction

class HeartDrawable : AnimatedDrawable() {
    var scale: Float = 0f
    /**
     * Starts fully transparent, so nothing shows until update sets alpha from scale.
     */
    private val pathPaint = Paint().apply {
        isAntiAlias = true
        color = Color.BLACK
        alpha = 0
        style = Paint.Style.FILL
    }
    private val startPoint = PointF()
    private val controlPoint1 = PointF()
    private val controlPoint2 = PointF()
    private val controlPoint3 = PointF()
    private val endPoint = PointF()
    private val path = Path()
    private val tempPoint = PointF()
    val bounds = RectF()
    var progress: Float = .5f

    /**
     * Evaluates one coordinate in Bernstein form with weights 1, 4, 6, 4, 1. At percent 0.5 the
     * weights are 1/16, 4/16, 6/16, 4/16 and 1/16, so x is 0.375 × controlPoint2.x, because every
     * other point has x = 0.
     */
    private fun bezierValue(percent: Float, l: (PointF) -> Float): Float {
        val b0 = l(startPoint) * (1 - percent).pow(4)
        val b1 = 4 * l(controlPoint1) * percent * (1 - percent).pow(3)
        val b2 = 6 * l(controlPoint2) * percent.pow(2) * (1 - percent).pow(2)
        val b3 = 4 * l(controlPoint3) * percent.pow(3) * (1 - percent)
        val b4 = l(endPoint) * percent.pow(4)
        return b0 + b1 + b2 + b3 + b4
    }

    /**
     * Samples the curve in 20 steps of 0.05 and closes it back to startPoint. bounds takes x from
     * percent 0 and 0.5, and y from the two endpoints.
     */
    private fun buildPath() {
        path.reset()
        path.moveTo(startPoint.x, startPoint.y)
        for (i in 1..20) {
            val percent = i * .05f
            path.lineTo(bezierValue(percent, POINT_X), bezierValue(percent, POINT_Y))
        }
        path.close()
        bounds.left = bezierValue(0f, POINT_X)
        bounds.top = bezierValue(0f, POINT_Y)
        bounds.right = bezierValue(.5f, POINT_X)
        bounds.bottom = bezierValue(1f, POINT_Y)
    }

    private fun updatePoints() {
        // For width 200, r is 30, so the curve runs from (0, -30) to (0, 30).
        val r = width * .3f / 2f
        startPoint.set(0f, -r)
        controlPoint1.set(0f, -r * 0.19999999f)
        controlPoint2.set(scale * .18f * height, 0f)
        controlPoint3.set(0f, r * 0.19999999f)
        endPoint.set(0f, r)
        buildPath()
    }

    override fun draw(canvas: Canvas) {
        val tx = progress * width
        canvas.withTranslation(y = tx) {
            drawPath(path, pathPaint)
            withPaint { drawRect(bounds, it) }
        }
    }

    override fun onSizeChanged(newWidth: Int, newHeight: Int) {
        super.onSizeChanged(newWidth, newHeight)
        updatePoints()
    }

    /**
     * Returns the shared tempPoint, so a caller that keeps the result must copy it before the next
     * call.
     */
    fun getCenterPoint(): PointF {
        tempPoint.x = bounds.centerX()
        tempPoint.y = bounds.centerY() + progress * width
        return tempPoint
    }

    fun update(action: HeartDrawable.() -> Unit) {
        action(this)
        updatePoints()
        pathPaint.setAlphaFraction(scale * .8f)
    }

    companion object {
        private val POINT_X: (PointF) -> Float = { it.x }
        private val POINT_Y: (PointF) -> Float = { it.y }
    }

}
