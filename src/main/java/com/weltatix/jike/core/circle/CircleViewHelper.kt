package com.weltatix.jike.core.circle

import android.graphics.Canvas
import android.graphics.Paint
import android.view.View

/**
 * Draws a circular border over a view, inside its bounds, once a border is set.
 */
class CircleViewHelper(private val view: View) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }

    fun setCircleBorder(borderColor: Int, borderWidth: Float) {
        paint.color = borderColor
        paint.strokeWidth = borderWidth
        view.invalidate()
    }

    fun draw(canvas: Canvas) {
        if (paint.strokeWidth <= 0f) return
        val half = paint.strokeWidth / 2
        val radius = minOf(view.width, view.height) / 2f - half
        canvas.drawCircle(view.width / 2f, view.height / 2f, radius, paint)
    }
}
