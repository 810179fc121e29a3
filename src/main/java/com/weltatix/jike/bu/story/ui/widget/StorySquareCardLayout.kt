/*
 * A frame layout that measures itself as a square and clips its children to a rounded rectangle
 * with 10dp corners.
 */
package com.weltatix.jike.bu.story.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.theme.dipToPixels

class StorySquareCardLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val clipPath = Path()

    override fun dispatchDraw(canvas: Canvas) {

        // The canvas state is restored in finally, so the clip does not spread to later drawing
        // even if a child's draw throws.
        val count = canvas.save()
        canvas.clipPath(clipPath)
        try {
            super.dispatchDraw(canvas)
        } finally {
            canvas.restoreToCount(count)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The smaller of the two given sizes is used for both sides, as an exact size. For
        // example, 1080 by 1500 becomes 1080 by 1080.
        val measuredSize = View.MeasureSpec.makeMeasureSpec(
            minOf(
                View.MeasureSpec.getSize(widthMeasureSpec),
                View.MeasureSpec.getSize(heightMeasureSpec)
            ),
            View.MeasureSpec.EXACTLY
        )
        super.onMeasure(measuredSize, measuredSize)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The clip path is rebuilt on every size change, so the rounded corners always match the
        // current bounds.
        clipPath.reset()
        val radius = context.dipToPixels(10).toFloat()
        clipPath.addRoundRect(RectF(0F, 0F, w.toFloat(), h.toFloat()), radius, radius, Path.Direction.CCW)
    }

}
