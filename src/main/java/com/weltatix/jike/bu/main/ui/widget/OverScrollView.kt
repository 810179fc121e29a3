/*
 * Draws a light-blue filled curve whose reach follows an offset, with a fixed four-character label
 * laid out as two rows of two. setOffset clamps the offset, rebuilds the path and redraws.
 * onSizeChanged rebuilds it too, because the curve spans the view height. onDraw paints nothing
 * until a path has been built.
 */
package com.weltatix.jike.bu.main.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.weltatix.jike.R
import bt.ColorResources
import bt.DensityUtils

class OverScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val pathPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ColorResources.getColor(context, R.color.blue_10)
            style = Paint.Style.FILL
        }
    }
    private val textPaint: Paint
    private val textSize = DensityUtils.dpToPx(getContext(), 12f)
    private val textMargin = DensityUtils.dpToPx(getContext(), 10f)
    /**
     * lineSpacing is a fifth of the text size and moves both label rows down by that amount.
     */
    private val lineSpacing = textSize / 5
    private var textHeight = 0
    private var textBaseline = 0f

    private var path: Path? = null
    private var offset = 0

    init {
        textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ColorResources.getColor(context, R.color.dark_sky_blue)
            textSize = this@OverScrollView.textSize
            val fm = Paint.FontMetricsInt()
            // getFontMetricsInt returns the font's line height and fills fm. fm.top is negative,
            // so negating it gives the distance from the top of the text to its baseline.
            textHeight = getFontMetricsInt(fm)
            textBaseline = -fm.top.toFloat()
        }
    }

    private fun rebuildPath() {
        // Nothing is built until layout has given the view a height and the offset is positive.
        if (offset <= 0 || height <= 0) return
        val p = path ?: Path().also { path = it }
        // Curve bulging from the offset line toward the left, peaking at mid-height
        p.run {
            reset()
            moveTo(offset.toFloat(), 0f)
            lineTo(offset.toFloat(), height.toFloat())
            // Worked example: with offset 40 and height 200, a line runs from (40,0) to (40,200).
            // The curve then returns to (40,0) with its control point at (-40,100). At mid-height
            // the curve reaches x = 0.25·40 + 0.5·(−40) + 0.25·40 = 0, which is the left edge.
            quadTo(-offset.toFloat(), (height / 2).toFloat(), offset.toFloat(), 0f)
        }
    }

    //  外部接口
    fun setOffset(offset: Int) {
        // The offset cannot exceed the view width. Before layout the width is 0, so any positive
        // offset becomes 0 and no path is built.
        this.offset = offset.coerceAtMost(width)
        rebuildPath()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val p = path
        if (p != null) {
            canvas.drawPath(p, pathPaint)

            // y is the baseline of the first row: the text is centred vertically by half its
            // height, then pushed down by lineSpacing. The second row sits one text height lower.
            // The columns start at textMargin and one textSize further right.
            val y = canvas.height / 2 - textHeight * .5f + lineSpacing
            val y1 = y + textHeight
            canvas.drawText("加", textMargin, y, textPaint)
            canvas.drawText("载", textMargin + textSize, y, textPaint)
            canvas.drawText("更", textMargin, y1, textPaint)
            canvas.drawText("多", textMargin + textSize, y1, textPaint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        rebuildPath()
    }

}
