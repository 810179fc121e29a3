/*
 * Draws a circular progress indicator: an outlined disc plus a pie wedge that sweeps clockwise
 * from 12 o'clock. setProgress starts a ValueAnimator toward the new value and makes the view
 * visible. Each onDraw reads the animator's current value for the wedge and invalidates again
 * while it runs. Once a run that ends at 1 has finished, the view is handed to
 * ViewHelper.hideDelayed. The view starts out GONE.
 */
package com.weltatix.jike.view.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.weltatix.jike.R
import com.weltatix.jike.widget.animation.AnimatorUtils
import io.belvinor.android.sdk.ktx.resource.colorOf
import io.belvinor.android.sdk.ktx.resource.dpToPx

class FanShapeProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object

    private val color = context.colorOf(R.color.inverted_20)
    /**
     * Padding between the view edge and the wedge, so the wedge sits inside the outlined circle.
     */
    private val inset = context.dpToPx(3).toFloat()

    private val strokeWidth = context.dpToPx(1)

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = this@FanShapeProgressBar.color
        style = Paint.Style.FILL
    }

    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = this@FanShapeProgressBar.color
        style = Paint.Style.STROKE
        strokeWidth = this@FanShapeProgressBar.strokeWidth.toFloat()
    }

    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = context.colorOf(R.color.progress_background)
        style = Paint.Style.FILL
    }

    private var arcBounds: RectF? = null
    private var circleBounds: RectF? = null

    private var progressAnimator: ValueAnimator? = null
    private var progress = 0f

    /**
     * The value the wedge is drawn at. It is 0 whenever no animator exists.
     */
    private val currentProgress: Float
        get() = progressAnimator?.animatedValue as? Float ?: 0f

    init {
        visibility = View.GONE
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val circleBounds = circleBounds
        if (circleBounds != null) {
            // The radius uses centerX, which equals the half-width because circleBounds starts at
            // 0. The circles are only drawn after onSizeChanged has set the bounds.
            canvas.drawCircle(
                circleBounds.centerX(), circleBounds.centerY(),
                circleBounds.centerX() - strokeWidth,
                strokePaint
            )
            canvas.drawCircle(
                circleBounds.centerX(), circleBounds.centerY(),
                circleBounds.centerX() - strokeWidth,
                dotPaint
            )
        }
        val arcBounds = arcBounds
        if (arcBounds != null) {
            // A floor of 0.03 gives at least a 10.8° sliver, so a bar at zero progress still shows
            // a wedge.
            canvas.drawArc(
                arcBounds, -90f, 360 * currentProgress.coerceAtLeast(0.03f),
                true, fillPaint
            )
        }
        progressAnimator?.apply {
            when {
                // 未结束，继续
                isRunning -> invalidate()
                // 已结束
                progress == 1f -> {
                    // Only reached on a draw after the animator has stopped with the target at 1.
                    // Clearing the animator stops this branch from firing again.
                    ViewHelper.hideDelayed(this@FanShapeProgressBar, 100)
                    progressAnimator = null
                }
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Both dimensions use the width, so the view is always square.
        val size = View.MeasureSpec.makeMeasureSpec(
            View.MeasureSpec.getSize(widthMeasureSpec),
            View.MeasureSpec.EXACTLY
        )
        super.onMeasure(size, size)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        arcBounds = RectF(inset, inset, w - inset, h - inset)
        circleBounds = RectF(0f, 0f, w.toFloat(), h.toFloat())
    }

    /**
     * Progress is expected in 0..1, where 1 means finished.
     */
    fun setProgress(progress: Float) {
        if (progress == this.progress) return
        // A finishing value that arrives while the bar is hidden is ignored, so completion never
        // flashes the bar into view.
        if (!isShown && progress == 1f) return
        this.progress = progress
        visibility = View.VISIBLE
        progressAnimator?.let { AnimatorUtils.cancelQuietly(it, false) }
        // Read from the cancelled animator, so the new animation continues from where the old one
        // stopped.
        val start = currentProgress
        // Going backwards starts at the new value, which snaps the wedge there. For example, 0.8 →
        // 0.3 runs from 0.3 to 0.3.
        progressAnimator = ValueAnimator.ofFloat(start.coerceAtMost(this.progress), this.progress).apply {
            // The duration is 400 ms per full turn of change. For example, 0.2 → 0.7 takes 200 ms,
            // and a backward jump takes 0 ms.
            duration = (400 * (this@FanShapeProgressBar.progress - start).coerceAtLeast(0f)).toLong()
            start()
        }
        invalidate()
    }
}
