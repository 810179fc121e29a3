/*
 * Vertical-centring helpers for image spans. One sets line metrics so the image sits centred on
 * the text's middle; the other computes how far below the line top to draw it.
 */
package text.span

import android.graphics.Paint.FontMetrics
import android.graphics.Paint.FontMetricsInt
import android.graphics.drawable.Drawable

object SpanMetrics {

    fun adjustImageMetrics(
        imgFontMetrics: FontMetricsInt,
        textFontMetrics: FontMetrics,
        drawable: Drawable
    ) {
        // Ascent is negative, so centY is the glyphs' middle relative to the baseline. For
        // example, ascent -30, descent 10 and an image height of 40 give top and ascent -30,
        // bottom and descent 10.
        val centY = (textFontMetrics.ascent + textFontMetrics.descent) / 2
        val offset = drawable.bounds.height() / 2
        imgFontMetrics.top = (centY - offset).toInt()
        imgFontMetrics.ascent = imgFontMetrics.top
        imgFontMetrics.bottom = (centY + offset).toInt()
        imgFontMetrics.descent = imgFontMetrics.bottom
    }

    @Suppress("LocalVariableName")
    fun calcTextOffset(
        fontM: FontMetrics,
        childrenHeight: Int,
        ChildrenBaseLine: Int
    ): Float {
        if (childrenHeight > fontM.bottom - fontM.top) {
            return 0f
        }

        val y = 0

        var offset = 0f
        offset += y
        val cbl: Int = y + ChildrenBaseLine

        val trueTextAscend = cbl + (fontM.ascent + fontM.descent) / 2
        offset += trueTextAscend.coerceAtLeast(0f) - childrenHeight / 2
        return offset
    }
}
