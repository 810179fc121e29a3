/*
 * Draws a circular progress indicator: a thinner background arc of length maxSweep and a thicker,
 * glowing foreground arc whose length follows setProgress. Both arcs begin at startAngle and are
 * drawn in a square set inside the view by one stroke width. Large forward jumps go through
 * progressAnimator, whose updates write progressSweep and redraw. Small or backward changes are
 * applied at once. Colors are resolved on every read, so night mode only needs a redraw.
 */
package com.weltatix.jike.business.media.ui

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import com.weltatix.jike.R
import com.weltatix.jike.core.da.view.DaView
import com.weltatix.jike.ktx.common.resolveColor
import org.jetbrains.anko.dip
import kotlin.math.min

class CircleProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0)
    : DaView(context, attrs, defStyleAttr) {


    /**
     * The value for the maximum sweep that can be drawn on the progress arc
     */
    var maxSweep = 300f

    /**
     * Color resource for the background path; reading it returns the resolved color
     */
    var pathBackgroundColor: Int = R.color.jike_background_gray
        get() = context.resolveColor(field)

    /**
     * Color resource for the sweeping progress path; reading it returns the resolved color
     */
    var pathForegroundColor: Int = R.color.white
        get() = context.resolveColor(field)

    /**
     * The start angle for drawing the arc
     */
    var startAngle = 120f

    private val paint = Paint()
    private val arcRect = RectF()
    private var strokeWidth = 0f

    private var progressSweep = 0f
    /**
     * Its duration is not set here, so ValueAnimator's default applies.
     */
    private val progressAnimator = ValueAnimator()

    init {
        strokeWidth = dip(2).toFloat()
        paint.strokeWidth = strokeWidth
        paint.isAntiAlias = true

        paint.style = Paint.Style.STROKE
        paint.strokeCap = Paint.Cap.ROUND

        progressAnimator.interpolator = AccelerateDecelerateInterpolator()
        progressAnimator.addUpdateListener { animation ->
            progressSweep = animation.animatedValue as Float
            invalidate()
        }

        // Before API 28, hardware acceleration does not draw setShadowLayer on arcs, so the view
        // uses a software layer.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Both right and bottom come from the width, so the arc box is always a square sized by
        // width. For example, at width 48 px with a 6 px stroke, it spans 6 to 42 px.
        val width = measuredWidth.toFloat()
        arcRect.top = strokeWidth
        arcRect.left = strokeWidth
        arcRect.right = width - strokeWidth
        arcRect.bottom = width - strokeWidth
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // draw the 'non-covered' path
        paint.color = pathBackgroundColor
        // Two thirds of the full stroke, e.g. 4 px against 6 px, because both arcs share one
        // Paint.
        paint.strokeWidth = strokeWidth * 2 / 3
        // A zero radius removes the glow that the previous foreground pass left on the shared
        // paint.
        paint.setShadowLayer(0f, 0f, 0f, context.resolveColor(R.color.white))
        canvas.drawArc(arcRect, startAngle, maxSweep, false, paint)

        // draw the progress path
        paint.color = pathForegroundColor
        paint.strokeWidth = strokeWidth
        paint.setShadowLayer(4f, 0f, 0f, context.resolveColor(R.color.white))
        // Capped at maxSweep, so a progress value above 1 cannot draw past the background arc.
        canvas.drawArc(arcRect, startAngle, min(maxSweep, progressSweep), false, paint)
    }


    /**
     * 设置进度 (0~1f)
     */
    fun setProgress(percent: Float) {
        // Converts the fraction to degrees. With the default 300, moving from 0.2 (60) to 0.3 (90)
        // differs by 30, which is more than 10, so it animates from 60 to 90. Moving to 0.22 (66),
        // or moving backward, is drawn directly.
        val p = maxSweep * percent
        if (p - progressSweep > 10) {
            progressAnimator.setFloatValues(progressSweep, p)
            progressAnimator.start()
        } else {
            progressSweep = p
            invalidate()
        }
    }

    /**
     * Colors resolve on every draw, so invalidating is enough to pick up night-mode resources.
     */
    override fun applyNightMode() {
        super.applyNightMode()
        invalidate()
    }


}
