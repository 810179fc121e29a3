package com.weltatix.jike.widget.view.badge

import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.view.View
import androidx.core.content.ContextCompat
import kotlin.math.cos
import kotlin.math.sin

/**
 * The ring around an avatar: a border of one colour, or a gradient of several at an angle; drawn
 * while the ring is visible and a border or gradient is set.
 */
class CircleViewHelper(private val view: View) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private var gradientColors: IntArray? = null
    private var gradientPosition = 0f
    private var gradientAngle = 0
    private var visible = true

    fun setBorder(strokeColor: Int, strokeWidth: Float) {
        gradientColors = null
        paint.shader = null
        paint.color = strokeColor
        paint.strokeWidth = strokeWidth
        view.invalidate()
    }

    /** The colours (resources) run across the view at [angle] degrees; [position] is the ring's width. */
    fun setGradient(colorsRes: IntArray, position: Float, angle: Int) {
        gradientColors = colorsRes.map { ContextCompat.getColor(view.context, it) }.toIntArray()
        gradientPosition = position
        gradientAngle = angle
        paint.strokeWidth = position
        resize(view.width, view.height)
        view.invalidate()
    }

    /** Whether the visibility changed. */
    fun updateCircleVisibility(visible: Boolean): Boolean {
        if (this.visible == visible) return false
        this.visible = visible
        return true
    }

    fun resize(w: Int, h: Int) {
        val colors = gradientColors ?: return
        if (w <= 0 || h <= 0 || colors.size < 2) return
        val radians = Math.toRadians(gradientAngle.toDouble())
        val dx = (cos(radians) * w / 2).toFloat()
        val dy = (sin(radians) * h / 2).toFloat()
        paint.shader = LinearGradient(w / 2f - dx, h / 2f - dy, w / 2f + dx, h / 2f + dy, colors, null, Shader.TileMode.CLAMP)
    }

    fun drawCircle(canvas: Canvas) {
        if (!visible || paint.strokeWidth <= 0f) return
        val radius = minOf(view.width, view.height) / 2f - paint.strokeWidth / 2
        canvas.drawCircle(view.width / 2f, view.height / 2f, radius, paint)
    }
}
