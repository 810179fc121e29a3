/*
 * Draws three circles in a row that pulse one after another, as a loading indicator. Three looping
 * animators with staggered delays each write one entry of scales and request a redraw, and onDraw
 * scales its circle by that entry around its centre. The row's position is set in onSizeChanged,
 * so nothing is drawn before the first size change. start and stop also show and hide the view,
 * and detaching from the window cancels the animators.
 */
package com.weltatix.jike.library.widget.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Animatable
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorRes
import com.weltatix.jike.library.widget.R
import app.theme.dipFloatToPx
import app.theme.dipToPx
import app.theme.getColorCompat
import io.belvinor.android.sdk.ktx.res.useAttrs

class BallPulseView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : View(context, attrs, defStyle), Animatable {
    /**
     * Current scale of each circle, indexed like animators.
     */
    private val scales = floatArrayOf(1f, 1f, 1f)
    private var startX: Float = 0f
    private var startY: Float = 0f
    private var circleSpacing: Float = 0f
    private var radius: Float = 0f
    private var colorRes: Int = 0

    private val paint: Paint = Paint()
    private val animators: ArrayList<ValueAnimator> = ArrayList()

    private var scaleRatio: Float = 0f

    override fun isRunning(): Boolean {
        return hasRunningAnimators()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelAnimators()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Skips drawing until onSizeChanged has set a nonzero position.
        if (startX != 0f && startY != 0f) {
            for (i in 0 until scales.size) {
                // Centres are 2 * radius + circleSpacing apart; radius 10 and spacing 10 put them
                // at startX, startX + 30 and startX + 60.
                val translateX = startX + (2 * radius) * i + circleSpacing * i
                canvas.save()
                canvas.translate(translateX, startY)
                canvas.scale(scales[i], scales[i])
                canvas.drawCircle(0f, 0f, radius, paint)
                canvas.restore()
            }
        }
    }

    init {
        circleSpacing = context.dipFloatToPx(5f)
        radius = context.dipFloatToPx(5f)
        colorRes = R.color.tint_tertiary
        paint.color = context.getColorCompat(colorRes)
        paint.style = Paint.Style.FILL
        paint.isAntiAlias = true

        scaleRatio = 0.3f
        applyAttributes(attrs)
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        // Animators are built with the default ratio first and retargeted below once bpv_ratio is
        // read.
        createAnimators()
        useAttrs(attrs, R.styleable.BallPulseView) {
            radius = getDimensionPixelSize(R.styleable.BallPulseView_bpv_radius, context.dipToPx(5)).toFloat()
            circleSpacing = getDimensionPixelSize(R.styleable.BallPulseView_bpv_circle_spacing, context.dipToPx(5)).toFloat()

            // bpv_ratio is written as a fraction such as "3:10", which gives 0.3; each circle
            // shrinks to that scale and back.
            scaleRatio = (getString(R.styleable.BallPulseView_bpv_ratio) ?: "3:10").split(":").map { it.toFloat() }.let { ps ->
                ps[0] / ps[1]
            }.toFloat()
            animators.forEach { it.setFloatValues(1f, scaleRatio, 1f) }

            // With auto-play set, animation starts during construction.
            if (getBoolean(R.styleable.BallPulseView_bpv_auto_play_anim, false)) {
                start()
            }
        }
    }

    private fun createAnimators() {
        val delays = intArrayOf(120, 240, 360)
        for (i in 0..2) {
            val scaleAnim = ValueAnimator.ofFloat(1f, scaleRatio, 1f)
            scaleAnim.duration = 750
            // -1 is ValueAnimator.INFINITE, so the pulse repeats until cancelled.
            scaleAnim.repeatCount = -1
            scaleAnim.startDelay = delays[i].toLong()
            scaleAnim.addUpdateListener { animation ->
                scales[i] = animation.animatedValue as Float
                postInvalidateOnAnimation()
            }
            animators.add(scaleAnim)
        }
    }

    private fun hasRunningAnimators(): Boolean {
        // isStarted is also true during the start delay, so start() does nothing once it has been
        // called.
        return animators.any { it.isStarted }
    }

    private fun startAnimators() {
        animators.forEach { it.start() }
    }

    private fun cancelAnimators() {
        animators.forEach { it.cancel() }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Puts the middle circle at w / 2 (integer division): w 100, radius 10 and spacing 10 give
        // startX 20 and centres 20, 50, 80. The row is positioned only here, so later radius or
        // spacing changes move it only after the next size change.
        startX = w / 2 - (radius * 2 + circleSpacing)
        startY = (h / 2).toFloat()
    }

    fun setCircleSpacing(spacing: Float) {
        this.circleSpacing = spacing
        invalidate()
    }

    fun setColor(@ColorRes color: Int) {
        paint.color = context.getColorCompat(color)
        invalidate()
    }

    fun setRadius(radius: Float) {
        this.radius = radius
        invalidate()
    }

    override fun start() {
        if (hasRunningAnimators()) {
            return
        }
        // A stopped view is GONE, so start makes it visible again.
        if (visibility != View.VISIBLE) {
            visibility = View.VISIBLE
        }
        startAnimators()
    }

    override fun stop() {
        // A view that is already GONE returns here without cancelling the animators.
        if (visibility == View.GONE) {
            return
        }
        visibility = View.GONE
        cancelAnimators()
    }

    companion object
}
