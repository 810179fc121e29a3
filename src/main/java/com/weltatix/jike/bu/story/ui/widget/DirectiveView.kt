package com.weltatix.jike.bu.story.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * A transparent layer over the story editor that draws alignment guides while a tag is dragged.
 * The guides are whatever [doOnDraw] draws (canvas, line paint, text paint, width, height); with
 * no block set the layer stays empty.
 */
class DirectiveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = resources.displayMetrics.density
    }

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textSize = 12 * resources.displayMetrics.scaledDensity
    }

    var doOnDraw: ((Canvas, Paint, Paint, Int, Int) -> Unit)? = null

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        doOnDraw?.invoke(canvas, paint, textPaint, width, height)
    }
}
