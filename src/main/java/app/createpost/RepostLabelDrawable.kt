/*
 * Draws an inline label made of a square icon followed by text, sized to fit both. The icon is
 * padding wide and centred vertically, and the text starts at the icon's right edge with its
 * descent resting on the bottom.
 */
package app.createpost

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import kotlin.math.ceil
import kotlin.math.max

class RepostLabelDrawable(private val image: Drawable, padding: Int, private val content: String, color: Int, textSize: Float) : Drawable() {
    private val paint: Paint = Paint(1)

    private val bounds = Rect()

    private val fontMetrics: Paint.FontMetrics
        get() = paint.fontMetrics

    init {
        paint.textSize = textSize
        paint.color = color
        // Wide enough for the icon plus the text; the icon is centered vertically.
        bounds.set(0, 0,
            ceil((paint.measureText(content) + padding).toDouble()).toInt(),
            max(padding.toDouble(), ceil((fontMetrics.descent - fontMetrics.ascent).toDouble()).toInt().toDouble()).toInt())
        // Example: padding 16 with a text height of 22 gives a height of 22 and a bottom of 3, so
        // the icon spans y 3 to 19.
        val bottom = (bounds.height() - padding) / 2

        image.setBounds(0, bottom, padding, bounds.height() - bottom)

        // Gives the drawable its measured size up front, so a span can lay it out without further
        // setup.
        setBounds(0, 0, intrinsicWidth, intrinsicHeight)
    }

    override fun draw(canvas: Canvas) {
        image.draw(canvas)
        canvas.drawText(content, image.bounds.width().toFloat(), (bounds.height() - paint.fontMetrics.descent), paint)
    }

    override fun getIntrinsicHeight(): Int = bounds.height()

    override fun getIntrinsicWidth(): Int = bounds.width()

    /**
     * Only the text paint changes; the icon drawable keeps its own alpha and filter.
     */
    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    override fun getOpacity() = -3
}
