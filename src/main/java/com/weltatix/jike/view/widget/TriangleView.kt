/*
 * Draws a filled triangle that points up. Its base runs along the bottom edge and its apex sits at
 * the top centre. The fill colour comes from `triangle_color`, which defaults to transparent. The
 * path is rebuilt in `onSizeChanged`, and `onDraw` fills it with the paint.
 */
package com.weltatix.jike.view.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.weltatix.jike.R
import io.belvinor.android.sdk.ktx.res.useAttrs

class TriangleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : View(context, attrs, defStyleAttr) {

    private val paint = Paint()
    private val trianglePath = Path()
    private var color = 0

    init {
        paint.style = Paint.Style.FILL

        useAttrs(attrs, R.styleable.TriangleView) {
            color = getColor(R.styleable.TriangleView_triangle_color, Color.TRANSPARENT)
        }

        paint.color = color
    }

    /**
     * When the canvas is null, nothing is drawn.
     */
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.drawPath(trianglePath, paint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        trianglePath.reset()
        // For a 20x10 view, the points are (0,10), (10,0) and (20,10).
        trianglePath.moveTo(0.toFloat(), h.toFloat())
        trianglePath.lineTo(w.toFloat() / 2f, 0.toFloat())
        trianglePath.lineTo(w.toFloat(), h.toFloat())
        trianglePath.close()
    }
}
