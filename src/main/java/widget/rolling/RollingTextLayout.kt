/*
 * Lays out a row of RollingChar cells for a changing string. setText adds cells as needed, gives
 * each cell its new char, and records the start and target total widths. animate moves the cells
 * and the total width together. trimCells then drops the extra cells and snaps the width to the
 * target. draw leaves the canvas translated by the row's width.
 */
package widget.rolling

import android.graphics.Canvas
import android.graphics.Paint

class RollingTextLayout(private val metrics: TextMetrics, private val topExtraFunc: () -> Int) {

    private var length = 0
    private var distance  = 0f
    private var distTmp = 0f
    private var distTarget = 0f
    private val chars = ArrayList<RollingChar>()

    fun draw(canvas: Canvas, textPaint: Paint) {
        for (char in chars) {
            char.draw(canvas, textPaint)
            canvas.translate(char.width, 0f)
        }
    }

    fun trimCells() {
        distance = distTarget
        while (chars.size > length) {
            chars.removeAt(chars.size - 1)
        }
    }

    fun animate(interpolatedTime: Float) {
        for (char in chars) {
            char.animate(interpolatedTime)
        }
        distance = distTmp + (distTarget - distTmp) * interpolatedTime
    }

    fun getCurrentWidth() = distance

    /**
     * For example, going from "12" to "9": distTmp is the width of 1 plus 2, distTarget is the
     * width of 9, the second cell gets NUL, and after trimCells one cell remains.
     */
    fun setText(text: String, forward: Boolean) {
        distTmp = 0f
        distTarget = 0f
        length = text.length
        // The start width is summed before any new cells are added.
        for (char in chars) {
            distTmp += char.width
        }

        while (chars.size < text.length) {
            chars.add(RollingChar(metrics, topExtraFunc))
        }
        // Cells past the new text's end get NUL and roll out, but they stay in the list until
        // trimCells.
        chars.forEachIndexed { index, char ->
            char.setChar(text.getOrNull(index) ?: 0.toChar(), forward)
        }

        for (char in text) {
            distTarget += metrics.measureChar(char)
        }
    }

    companion object
}
