package com.weltatix.jike.bu.personal.widget

import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader

/**
 * Paints a vertical gradient of the given colours, top to bottom, over the height last set.
 */
class ShadowRenderer(private val colors: IntArray) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var height = 0

    fun setHeight(height: Int) {
        this.height = height
        paint.shader = LinearGradient(0f, 0f, 0f, height.toFloat(), colors, null, Shader.TileMode.CLAMP)
    }

    fun draw(canvas: Canvas) {
        if (height > 0) canvas.drawRect(0f, 0f, canvas.width.toFloat(), height.toFloat(), paint)
    }
}
