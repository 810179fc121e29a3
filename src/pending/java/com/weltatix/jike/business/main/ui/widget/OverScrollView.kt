/*
 * Draws a filled curved tab with four single characters stacked and centred inside it. setArcWidth
 * and onSizeChanged both rebuild arcPath through updatePath, and onDraw paints nothing until that
 * path exists.
 */
package com.weltatix.jike.business.main.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import com.weltatix.jike.R
import com.weltatix.jike.core.da.view.DaView
import com.weltatix.jike.ktx.common.color
import org.jetbrains.anko.a

class OverScrollView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : DaView(context, attrs, defStyle) {

    private var arcPath: Path? = null
    private var arcWidth: Int = 0
    private val textSizePx = this.context.a(12f).toFloat()
    private val textX = this.context.a(18f).toFloat()
    /**
     * lineHeight and textBaseline are assigned inside textPaint's initializer, so they must be
     * declared above it; below it, their own initializers would run later and reset them to 0.
     */
    private var lineHeight: Int = 0
    private var textBaseline: Float = 0f
    private val textSpacing = textSizePx / 5
    private val pathPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG)
                .apply {
                    color = context.color(R.color.jike_background_gray)
                    style = Paint.Style.FILL
                }
    }
    private val textPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
            .apply {
                color = context.color(R.color.jike_text_medium_gray)
                textSize = textSizePx
                val fmi = Paint.FontMetricsInt()
                lineHeight = getFontMetricsInt(fmi)
                // fmi.top is negative (above the baseline), so this is the offset from a line's
                // top down to its baseline.
                textBaseline = -fmi.top.toFloat()
            }

    fun setArcWidth(width: Int) {
        arcWidth = width.coerceAtLeast(width)
        updatePath()
        invalidate()
    }

    override fun applyNightMode() {
        super.applyNightMode()
        pathPaint.color = context.color(R.color.jike_background_gray)
        textPaint.color = context.color(R.color.jike_text_medium_gray)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updatePath()
    }

    private fun updatePath() {
        if (arcWidth > 0 && height > 0) {
            arcPath = (arcPath ?: Path()).apply {
                reset()
                moveTo(arcWidth.toFloat(), 0f)
                lineTo(arcWidth.toFloat(), height.toFloat())
                // The control point at -arcWidth bends the curve left: at its midpoint x = 0.25·w
                // − 0.5·w + 0.25·w = 0, so with arcWidth 60 and height 400 the bulge touches x 0
                // at y 200.
                quadTo(-arcWidth.toFloat(), (height / 2).toFloat(), arcWidth.toFloat(), 0f)
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        arcPath?.apply {
            canvas.drawPath(this, pathPaint)
            // With line height L and spacing s, the line tops are h/2−2L−1.5s, h/2−L−0.5s,
            // h/2+0.5s and h/2+L+1.5s, giving gaps of s and a block symmetric about h/2.
            canvas.drawText("查", textX, canvas.height / 2 - lineHeight * 2 - textSpacing * 1.5f + textBaseline, textPaint)
            canvas.drawText("看", textX, canvas.height / 2 - lineHeight - textSpacing * 0.5f + textBaseline, textPaint)
            canvas.drawText("全", textX, canvas.height / 2 + textSpacing * 0.5f + textBaseline, textPaint)
            canvas.drawText("部", textX, canvas.height / 2 + lineHeight + textSpacing * 1.5f + textBaseline, textPaint)
        }
    }
}
