/*
 * Base for canvas shapes: it keeps the last size passed to onSizeChanged and leaves the drawing
 * itself to the abstract draw.
 */
package app.ui.shape

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import ui.graphics.setAlphaFraction

abstract class AnimatedDrawable {
    private var w: Int = 0
    private var h: Int = 0

    private val paint by lazy {
        Paint().apply {
            isAntiAlias = true
            color = Color.RED
            setAlphaFraction(.5f)
            style = Paint.Style.STROKE
            strokeWidth = 2f
        }
    }

    protected val width: Int
        get() = h
    protected val height: Int
        get() = w

    /**
     * Open so that subclasses can rebuild their geometry from the new size; overrides call super
     * first, or width and height would still report the old values.
     */
    open fun onSizeChanged(newWidth: Int, newHeight: Int) {
        w = newWidth
        h = newHeight
    }

    protected fun withPaint(action: (Paint) -> Unit) {
        // No-op: the debug paint is never handed to the action.
    }


    abstract fun draw(canvas: Canvas)

}
