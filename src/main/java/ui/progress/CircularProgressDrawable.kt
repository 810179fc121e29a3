/*
 * Draws a progress indicator: a rotating gradient arc plus a full circle outline on the same path.
 * onBoundsChange and setStrokeWidth both feed updateArcBounds, which needs both values before it
 * computes the square arc rectangle, the start angle and the sweep shader. startAnimation runs a
 * 1.6 s animator that spins the arc twice and fades the circle in over the last 40 percent of the
 * run. draw reads the rotation, sweep and circle alpha that the animator writes.
 */
package ui.progress

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.SweepGradient
import android.graphics.drawable.Drawable
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.graphics.withSave
import app.uikit.AnimatorUtils
import kotlin.math.PI
import kotlin.math.min

class CircularProgressDrawable : Drawable() {

    private var rotation = 0f

    private var startAngle = 0f

    /**
     * Null means no arc is drawn, and only the circle shows.
     */
    private var sweepAngle: Float? = null

    fun setSweepAngle(angle: Float?) {
        if (sweepAngle != angle) {
            sweepAngle = angle
            invalidateSelf()
        }
    }

    /**
     * Null until set; until then arc bounds are not computed and draw paints nothing.
     */
    private var strokeWidth: Int? = null

    fun setStrokeWidth(width: Int?) {
        if (strokeWidth != width) {
            strokeWidth = width
            if (width != null) {
                arcPaint.strokeWidth = width.toFloat()
                circlePaint.strokeWidth = width.toFloat()
                updateArcBounds()
            }
        }
    }

    private var bounds: Rect? = null

    private var animator: Animator? = null

    /**
     * setColor always makes transparent the start color, so the arc shades from transparent to the
     * chosen color around the sweep.
     */
    private var gradientColors: Pair<Int, Int>? = null

    private var color = Color.WHITE

    private val arcPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var arcBounds: RectF? = null

    /**
     * Circle alpha; null hides the circle in draw. The animator sets it to null for the first 60
     * percent of a run.
     */
    private var alpha: Int? = 255

    init {
        arcPaint.setStyle(Paint.Style.STROKE)
        arcPaint.setStrokeCap(Paint.Cap.ROUND)
        circlePaint.setStyle(Paint.Style.STROKE)
    }

    private fun resetState() {
        alpha = 255
        setRotation(0f)
    }

    override fun setAlpha(alpha: Int) {
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        this.bounds = bounds
        updateArcBounds()
    }

    private fun stopAnimator() {
        animator?.apply {
            AnimatorUtils.cancel(this, false)
            animator = null
        }
    }

    private fun setRotation(angle: Float) {
        rotation = angle
        invalidateSelf()
    }

    private fun setGradientColors(startColor: Int, endColor: Int) {
        gradientColors = startColor to endColor
        updateShader()
    }

    fun setColor(color: Int) {
        setGradientColors(Color.TRANSPARENT, color.also {
            this.color = it
        })

        circlePaint.setColor(color)
    }

    /**
     * Hiding the drawable cancels a running animation, so it stops invalidating while hidden.
     */
    override fun setVisible(visible: Boolean, restart: Boolean): Boolean {
        if (!visible) {
            stopAnimator()
        }
        return super.setVisible(visible, restart)
    }

    override fun draw(canvas: Canvas) {
        // Arc bounds exist only once both bounds and stroke width are known.
        val arcBounds = arcBounds ?: return
        val cx = arcBounds.centerX()
        val cy = arcBounds.centerY()

        sweepAngle?.apply {
            val sweepAngle = this
            val angle = rotation
            // The rotation is applied inside a saved canvas state, so it turns only the arc and
            // not the circle drawn after it.
            canvas.withSave {
                canvas.rotate(angle, cx, cy)
                canvas.drawArc(arcBounds, startAngle, sweepAngle, false, arcPaint)
            }
        }
        alpha?.apply {
            val alpha = this

            circlePaint.setAlpha(alpha)
            // The radius is half the arc rectangle's width, so the circle lies on the arc's path.
            canvas.drawCircle(cx, cy, arcBounds.width() / 2, circlePaint)
        }
    }

    private fun updateArcBounds() {
        val b = bounds ?: return
        val strokeWidth = strokeWidth ?: return

        // Inset by one stroke width so the stroke stays inside the bounds. For example, 100x80
        // with stroke 8 gives arcSize 72, left 14 and top 4, measured from the bounds' left and
        // top.
        val arcSize = min(b.width().toFloat(), b.height().toFloat()) - strokeWidth
        val left = b.left + (b.width() - arcSize) / 2
        val top = b.top + (b.height() - arcSize) / 2
        arcBounds = RectF(left, top, left + arcSize, top + arcSize)
        // Half the stroke, using integer division: stroke 8 gives 4, stroke 7 gives 3.
        val ms = (strokeWidth / 2)
        val len = PI * arcSize
        // startAngle is the angle that half a stroke spans on the circumference, so the round
        // start cap begins at 0 degrees. For example, stroke 8 and arcSize 72 give len about 226.2
        // and startAngle about 4*360/226.2, or 6.37 degrees. When arcSize is 0, the previous
        // startAngle is kept.
        if (len != 0.0) {
            startAngle = (ms * 360 / len).toFloat()
        }
        // The SweepGradient is centered on the arc bounds, so it has to be rebuilt whenever they
        // move.
        updateShader()
        invalidateSelf()
    }

    /**
     * Does nothing until both the colors and the arc bounds exist. setColor and updateArcBounds
     * each call it again, so whichever of the two arrives last builds the shader.
     */
    private fun updateShader() {
        gradientColors?.apply {
            val start = this.first
            val end = this.second
            arcBounds?.apply {
                arcPaint.shader = SweepGradient(this.centerX(), this.centerY(), start, end)
                invalidateSelf()
            }
        }
    }

    /**
     * Any running animator is cancelled first, so each call starts from 0. When the drawable is
     * hidden, state is reset and nothing runs.
     */
    fun startAnimation() {
        stopAnimator()
        if (isVisible) {
            // 0 to 720 degrees is two full turns; the angle is taken modulo 360 before it is
            // stored.
            val animator = ValueAnimator.ofFloat(0f, 720f).also {
                it.addUpdateListener {
                    val angle = it.animatedValue as Float

                    // A fraction below 0.6 gives null, which hides the circle. From 0.6 to 1.0 the
                    // alpha ramps linearly from 0 to 255; for example, 0.8 gives 255*0.2/0.4 =
                    // 127.5, truncated to 127.
                    alpha = it.animatedFraction.let { f ->
                        if (f - 0.6f >= 0f) {
                            (f - 0.6f).let { value -> 255 * value.coerceIn(0f, 0.4f) / 0.4f }.toInt()
                        } else {
                            null
                        }
                    }
                    setRotation(angle % 360)
                }
            }.also {
                it.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {

                    }

                    override fun onAnimationEnd(animation: Animator) {
                        // Restores alpha 255 and rotation 0, so at rest the full circle shows with
                        // the arc at its start angle.
                        resetState()
                    }

                    override fun onAnimationCancel(animation: Animator) {

                    }

                    override fun onAnimationRepeat(animation: Animator) {

                    }
                })

                it.duration = ANIMATION_DURATION_MS
                it.interpolator = AccelerateDecelerateInterpolator()

                it.start()
            }

            this.animator = animator
        } else {
            resetState()
        }
    }

    companion object {

        const val ANIMATION_DURATION_MS = 1600L
    }
}
