/*
 * Draws a circular progress gauge: a full track arc in the primary color and, over it, a progress
 * arc in the secondary color, both starting at startAngle. Setting progress, a fraction of
 * maxSweep, either animates animatedSweep through the ValueAnimator or snaps it there. Each change
 * invalidates the drawable, so draw reads the new sweep. Colors are resolved from their resource
 * ids on every draw.
 */
package app.media.ui

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.annotation.ColorRes
import app.theme.getColor
import com.weltatix.jike.R
import kotlin.math.abs
import kotlin.math.min
import ui.graphics.withAlphaValue

/**
 * 声明我们自己弧线进度条
 */
class ProgressArcDrawable(private val context: Context, private val strokeWidth: Float) : Drawable() {

    private val paint: Paint = Paint()
    private val arcRect: RectF = RectF()
    private val animator: ValueAnimator

    /**
     * Angles are in degrees clockwise from three o'clock: starting at 120 with a 300 sweep ends at
     * 60, leaving a 60-degree gap centered at the bottom.
     */
    var startAngle: Float = 120f // 开始绘制的角度
    var maxSweep: Float = 300f // 最大进度
    var primaryColorRes: Int = R.color.light // 主色
    var secondaryColorRes: Int = R.color.water_melon // 副色

    init {
        paint.apply {
            setStrokeWidth(strokeWidth)
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
        }
        animator = ValueAnimator().apply {
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener {
                animatedSweep = it.animatedValue as Float
                invalidateSelf()
            }
        }
    }

    private var animatedSweep: Float = 0f
        private set

    var progress: Float = 0f
        set(value) {
            if (animator.isRunning) {
                // Ending a running animation jumps animatedSweep to its end value, so the next
                // animation starts from the old target.
                animator.end()
            }
            field = value
            val targetAngle = this.maxSweep * value
            // Example: with maxSweep 300, progress 0.5 gives 150, which animates up from 0. A
            // later 0.52 gives 156, only 6 off, so it snaps.
            if (abs(targetAngle - animatedSweep) > 10) {
                animator.setFloatValues(animatedSweep, targetAngle)
                animator.start()
            } else {
                animatedSweep = targetAngle
                invalidateSelf()
            }
        }

    fun primaryColor(): Int = context.getColor(primaryColorRes)

    fun secondaryColor(): Int = context.getColor(secondaryColorRes)

    private var swapStrokes = true

    override fun draw(canvas: Canvas) {
        // 绘制未播放部分的弧线
        paint.apply {
            // Setting color replaces the paint's alpha, so the alpha from setAlpha is folded into
            // each color first.
            color = primaryColor().withAlphaValue(alpha)
            // With swapStrokes true, the track is two thirds as thick as the progress arc.
            strokeWidth = if (swapStrokes) this@ProgressArcDrawable.strokeWidth * 2 / 3 else this@ProgressArcDrawable.strokeWidth
            // A zero radius removes the shadow layer, so only the progress arc gets the 4px blur.
            setShadowLayer(0f, 0f, 0f, context.getColor(R.color.background))
        }
        canvas.drawArc(arcRect, startAngle, maxSweep, false, paint)
        // 绘制已播放部分的弧线
        paint.apply {
            color = secondaryColor().withAlphaValue(alpha)
            strokeWidth = if (swapStrokes) this@ProgressArcDrawable.strokeWidth else this@ProgressArcDrawable.strokeWidth * 2 / 3
            setShadowLayer(4f, 0f, 0f, context.getColor(R.color.background))
        }
        // min keeps a progress above 1 from drawing past the end of the track.
        canvas.drawArc(arcRect, startAngle, min(maxSweep, animatedSweep), false, paint)
    }

    override fun onBoundsChange(bounds: Rect) {
        arcRect.set(bounds)
        // The stroke is centered on the arc, so insetting by the full stroke width keeps it inside
        // the bounds.
        arcRect.inset(strokeWidth, strokeWidth) // 调整矩形范围，使其包括圆周
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun getAlpha(): Int {
        return paint.alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    /**
     * Intrinsic size follows the current bounds, so it is 0 until bounds are set.
     */
    override fun getIntrinsicWidth(): Int {
        return bounds.width()
    }

    override fun getIntrinsicHeight(): Int {
        return bounds.height()
    }
}
