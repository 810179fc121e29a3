/*
 * Caches per-character widths measured with the given Paint and derives text height and ascent
 * from its font metrics. Call refresh after changing the paint's text settings, because refresh
 * clears cached widths.
 */
package widget.rolling

import android.graphics.Paint

class TextMetrics(private val paint: Paint) {

    private val widthCache = HashMap<Char, Float>()
    var ascent = 0f
        private set
    var textHeight = 0f
        private set

    init {
        refresh()
    }

    fun measureChar(char: Char): Float {
        return widthCache.getOrPut(char) { paint.measureText(char.toString()) }
    }

    fun refresh() {
        widthCache.clear()
        paint.fontMetrics.run {
            // top is negative above the baseline, so height spans top to bottom and ascent is
            // top's magnitude.
            textHeight = bottom - top
            ascent = -top
        }
    }
}
