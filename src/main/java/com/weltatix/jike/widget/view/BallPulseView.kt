/*
 * Draws three filled circles in a row, centred in the view, each pulsing in size under its own
 * repeating animator. Animator updates write into a shared scale array and request a redraw, and
 * onDraw reads that array to scale each circle about its centre. Nothing shows until onSizeChanged
 * has set the positions, and start and stop also show or hide the view.
 */
package com.weltatix.jike.widget.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Animatable
import android.util.AttributeSet
import android.view.View
import com.weltatix.jike.widget.R
import io.belvinor.android.sdk.ktx.res.contextColor
import io.belvinor.android.sdk.ktx.res.dpToPx
import io.belvinor.android.sdk.ktx.res.dpToPxF
import io.belvinor.android.sdk.ktx.res.useAttrs

class BallPulseView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0) : View(context, attrs, defStyle), Animatable {

    private var startX = 0f
    private var centerY = 0f
    /**
     * Current scale of each circle, by index; written by the animator listeners and read in
     * onDraw.
     */
    private val scales = floatArrayOf(1f, 1f, 1f)
    private var circleSpacing = context.dpToPxF(5f)
    private var radius = context.dpToPxF(5f)
    private var paint: Paint = Paint().apply {
        color = context.contextColor(R.color.divider_gray)
        style = Paint.Style.FILL
        isAntiAlias = true
    }
    private val animators = ArrayList<ValueAnimator>()
    private var ratioScale = 0.3f

    init {
        initAttributes(attrs)
    }

    private fun initAttributes(attrs: AttributeSet?) {
        // Animators must exist before the attributes are read, because the block below rewrites
        // their values and may start them.
        initAnimators()

        useAttrs(attrs, R.styleable.BallPulseView) {
            radius = getDimensionPixelSize(R.styleable.BallPulseView_bpv_radius, context.dpToPx(5)).toFloat()
            circleSpacing = getDimensionPixelSize(R.styleable.BallPulseView_bpv_circle_spacing, context.dpToPx(5)).toFloat()
            // The ratio attribute is two numbers joined by a colon, turned into their quotient:
            // the default "3:10" gives 0.3, and "1:2" gives 0.5.
            ratioScale = (getString(R.styleable.BallPulseView_bpv_ratio) ?: "3:10").split(":")
                    .map { it.toFloat() }.let {
                        it[0] / it[1]
                    }
            animators.forEach { it.setFloatValues(1f, ratioScale, 1f) }
            if (getBoolean(R.styleable.BallPulseView_bpv_auto_play_anim, false)) {
                start()
            }
        }
    }

    private fun initAnimators() {
        // Start delays in milliseconds stagger the three pulses so they ripple from left to right.
        val durations = intArrayOf(120, 240, 360)
        for (i in 0..2) {
            val animator = ValueAnimator.ofFloat(1f, ratioScale, 1f)
            animator.duration = 750
            animator.repeatCount = -1
            animator.startDelay = durations[i].toLong()
            animator.addUpdateListener {
                scales[i] = it.animatedValue as Float
                postInvalidateOnAnimation()
            }
            animators.add(animator)
        }
    }

    private fun anyAnimatorStarted() = animators.any { it.isStarted }

    private fun startAnimators() {
        animators.forEach {
            it.start()
        }
    }

    private fun cancelAnimators() {
        animators.forEach {
            it.cancel()
        }
    }

    override fun isRunning() = anyAnimatorStarted()

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelAnimators()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Both stay 0 until onSizeChanged runs, so nothing is drawn before layout.
        if (startX == 0f || centerY == 0f) {
            return
        }
        scales.forEachIndexed { i, scale ->
            canvas.save()
            // Centres are 2 * radius + circleSpacing apart; translating first lets the scale below
            // shrink each circle about its own centre.
            canvas.translate(startX + radius * 2 * i + circleSpacing * i, centerY)
            canvas.scale(scale, scale)
            canvas.drawCircle(0f, 0f, radius, paint)
            canvas.restore()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Puts the middle circle at the horizontal centre: w = 100, radius = 5 and spacing = 5
        // give startX = 35 and centres at 35, 50 and 65.
        startX = w / 2 - (radius * 2 + circleSpacing)
        centerY = (h / 2).toFloat()
    }

    override fun start() {
        // isStarted is already true during the start delay, so a second call returns here instead
        // of restarting the stagger.
        if (anyAnimatorStarted()) {
            return
        }
        if (visibility != View.VISIBLE) {
            visibility = View.VISIBLE
        }
        startAnimators()
    }

    override fun stop() {
        // A call while the view is already GONE does nothing.
        if (visibility == View.GONE) {
            return
        }
        visibility = View.GONE
        cancelAnimators()
    }

    companion object
}
