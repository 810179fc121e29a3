/*
 * Animates one character cell that rolls vertically from its old character to a new one. setChar
 * records both characters and the start and end widths. The owner then calls animate with progress
 * from 0 to 1 to set offsets, alphas and width. draw paints at the canvas origin, so the caller
 * must translate by width between cells.
 */
package widget.rolling

import android.graphics.Canvas
import android.graphics.Paint

internal class RollingChar(private val metrics: TextMetrics, private val topExtraFunc: () -> Int) {

    private var currentChar: Char = ' '
    private var previousChar: Char = ' '
    private var currentOffset = 0f
    private var previousOffset = 0f
    private var currentAlpha = 0
    private var previousAlpha = 0
    private var currentX = 0f
    private var startWidth = 0f
    private var endWidth = 0f
    private var forward = false

    val width: Float get() = currentX

    fun draw(canvas: Canvas, textPaint: Paint) {
        val yOffset = topExtraFunc()
        // Once animate reaches 1, both chars match and the cell draws one opaque glyph.
        if (currentChar == previousChar) {
            textPaint.alpha = 255
            canvas.drawText(currentChar.toString(), 0, 1, 0f, yOffset.toFloat(), textPaint)
        } else {
            // A NUL previous char means the cell was empty before, so only the incoming char is
            // drawn.
            if (previousChar != 0.toChar()) {
                // The outgoing char uses currentAlpha, which falls from 255 to 0, while the
                // incoming one uses previousAlpha, which rises.
                textPaint.alpha = currentAlpha
                canvas.drawText(
                    previousChar.toString(),
                    0,
                    1,
                    0f,
                    yOffset + previousOffset,
                    textPaint
                )
            }
            textPaint.alpha = previousAlpha
            canvas.drawText(currentChar.toString(), 0, 1, 0f, yOffset + currentOffset, textPaint)
        }
    }

    fun animate(interpolatedTime: Float) {
        if (interpolatedTime == 1f) {
            // Dropping the old char at exactly 1 sends later draws down the single-glyph path.
            previousChar = currentChar
        }

        metrics.textHeight.let { textHeight ->
            if (forward) {
                currentOffset = (1 - interpolatedTime) * textHeight
                previousOffset = currentOffset - textHeight
            } else {
                currentOffset = -((1 - interpolatedTime) * textHeight)
                previousOffset = currentOffset + textHeight
            }
        }

        // Maps progress to 0..255. For example, t=0 gives -1, which is clamped to 0; t=0.5 gives
        // 127; t=1 gives 255.
        previousAlpha = (interpolatedTime * 256).toInt() - 1
        previousAlpha = previousAlpha.coerceIn(0, 255)
        currentAlpha = 255 - previousAlpha
        currentX = startWidth + (endWidth - startWidth) * interpolatedTime
    }

    fun setChar(newChar: Char, forward: Boolean) {
        previousChar = currentChar
        currentChar = newChar
        // Starts from the last animated width, so a setChar during a roll continues from where the
        // cell is, and a new cell grows from 0.
        startWidth = currentX
        endWidth = metrics.measureChar(newChar)
        this.forward = forward
    }
}
