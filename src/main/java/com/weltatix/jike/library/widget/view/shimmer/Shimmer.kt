package com.weltatix.jike.library.widget.view.shimmer

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import shimmer.ShimmerContainer

/**
 * The shimmer of a placeholder: the container's content, with a soft light band sweeping across it
 * from left to right while started. The band lights only what the content painted.
 */
class Shimmer(private val view: View, attrs: AttributeSet?) {
    private val container = view as ShimmerContainer
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
    }
    private val shaderMatrix = Matrix()
    private var shaderWidth = 0
    private var progress = 0f
    private val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = DURATION
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
        addUpdateListener {
            progress = it.animatedValue as Float
            view.invalidate()
        }
    }

    fun start() {
        if (!animator.isStarted) {
            animator.start()
        }
    }

    fun stop() {
        animator.cancel()
        view.invalidate()
    }

    fun draw(canvas: Canvas) {
        val w = view.width
        val h = view.height
        if (!animator.isStarted || w <= 0 || h <= 0) {
            container.drawContent(canvas)
            return
        }
        val save = canvas.saveLayer(0f, 0f, w.toFloat(), h.toFloat(), null)
        container.drawContent(canvas)
        if (shaderWidth != w) {
            shaderWidth = w
            paint.shader = LinearGradient(0f, 0f, w / 2f, 0f,
                intArrayOf(Color.TRANSPARENT, HIGHLIGHT, Color.TRANSPARENT), null, Shader.TileMode.CLAMP)
        }
        // the band (half the width) runs from fully left of the view to fully right of it
        shaderMatrix.setTranslate(-w / 2f + progress * (w * 1.5f), 0f)
        paint.shader.setLocalMatrix(shaderMatrix)
        canvas.drawRect(0f, 0f, w.toFloat(), h.toFloat(), paint)
        canvas.restoreToCount(save)
    }

    private companion object {
        const val DURATION = 1200L
        val HIGHLIGHT = Color.argb(0x66, 0xFF, 0xFF, 0xFF)
    }
}
