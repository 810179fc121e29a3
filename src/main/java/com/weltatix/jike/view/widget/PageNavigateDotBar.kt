/*
 * Draws a centered row of page-indicator dots, with the current page opaque and the rest at half
 * alpha. Each dot's diameter equals the view height, and the gaps are 8 dp. setPageSum and
 * selectDot change the count and the current index, then redraw. If the row does not fit the
 * width, nothing is drawn and an overflow error is logged once per view.
 */
package com.weltatix.jike.view.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.graphics.withSave
import com.weltatix.jike.R
import errors.AppException
import ui.graphics.setAlphaFraction
import app.logging.LogForest
import app.theme.dipToPx
import app.theme.getColor
import io.belvinor.android.sdk.ktx.res.useAttrs

class PageNavigateDotBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    companion object {
        const val DEFAULT_SPACING = 8
    }

    private val dotPaint: Paint
    var count = 1
        private set
    private val dotSpacing = dipToPx(context, DEFAULT_SPACING)

    var curIndex = 0
        private set

    init {
        dotPaint = Paint().apply {
            color = getColor(context, R.color.gunmetal)
            style = Paint.Style.FILL
            isAntiAlias = true
        }
        useAttrs(attrs, R.styleable.PageNavigateDotBar) {
            count = Math.max(getInteger(0, 1), 1)
            // The count from attributes is at least 1, and the index is clamped into 0 to count
            // minus 1.
            curIndex = Math.max(Math.min(getInt(1, 0), count - 1), 0)
        }
    }

    fun setPageSum(pageSum: Int) {
        // pageSum is taken as given. With 0 the index clamps to 0 and onDraw draws no dots.
        count = pageSum
        curIndex = Math.max(Math.min(curIndex, count - 1), 0)
        invalidate()
    }

    fun selectDot(n: Int) {
        // Out-of-range or unchanged indices are ignored without a redraw.
        if (n in 0 until count && curIndex != n) {
            curIndex = n
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        val radius = height / 2f
        // Example: at height 20, 3 dots with 24 px gaps need 3×20 + 2×24 = 108 px, so on a 200 px
        // width the first dot starts at x = 46.
        var xPos = (width - (2f * radius * count + dotSpacing * (count - 1))) / 2f
        val needWidth = 2f * radius * count + dotSpacing * (count - 1)
        if (width < needWidth) {
            // A zero width, as before layout, skips the warning.
            if (width > 0) {
                logOverflow(needWidth.toInt())
            }
            return
        }

        canvas?.withSave {
            (0 until count).forEach { i ->
                dotPaint.setAlphaFraction(if (i == curIndex) 1f else 0.5f)
                drawCircle(xPos + radius, radius, radius, dotPaint)
                // Each step advances by one diameter plus one gap.
                xPos += 2f * radius + dotSpacing
            }
        }
    }

    /**
     * Makes sure the overflow error is reported at most once for each instance.
     */
    private var overflowWarned = false

    private fun logOverflow(needWidth: Int) {
        if (!overflowWarned) {
            overflowWarned = true
            LogForest.error(t = DotOverflowException("Too much dot to draw needWidth: $needWidth providedWidth: $width dot count: $count"))
        }
    }

    class DotOverflowException(msg: String) : AppException(msg)
}
