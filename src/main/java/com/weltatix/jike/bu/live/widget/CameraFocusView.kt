/*
 * Reports each touch-down point to a registered callback and draws a blinking square outline
 * centred on that point. One ValueAnimator drives everything. Its first listener turns the square
 * on at start. The update listener pushes the animated alpha into the shared paint and redraws.
 * The second listener turns the square off at the end. onTouchEvent stores the point and restarts
 * the animator, and onDraw reads focusVisible, touchPoint and the paint, so each tap moves the
 * square and restarts the blink.
 */
package com.weltatix.jike.bu.live.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.graphics.withTranslation
import ui.graphics.setAlphaFraction
import bt.ColorResources
import bt.DensityUtils

@SuppressLint("ClickableViewAccessibility")
class CameraFocusView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : View(context, attrs, defStyle) {
    private var callback: ((Float, Float) -> Unit)? = null
    private var focusVisible = false

    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = DensityUtils.dp2px(context, 1).toFloat()
        color = ColorResources.getColor(context, 2131099689)
    }
    private val focusSize = DensityUtils.dp2px(context, 72).toFloat()
    /**
     * Alpha swings 0.5→1→0.5 in REVERSE mode. repeatCount 5 gives six passes of 100 ms, about 600
     * ms per tap, ending on 0.5.
     */
    private val animator = ValueAnimator.ofFloat(0.5f, 1f).apply {
        repeatCount = 5
        repeatMode = ValueAnimator.REVERSE
        duration = 100
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
                focusVisible = true
                postInvalidateOnAnimation()
            }
        })
        addUpdateListener {
            val value = it.animatedValue as Float
            paint.setAlphaFraction(value)
            postInvalidateOnAnimation()
        }
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                focusVisible = false
                postInvalidateOnAnimation()
            }
        })
    }

    private val touchPoint = PointF()

    fun setCallback(callback: ((Float, Float) -> Unit)) {
        this.callback = callback
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the animator so its listeners stop posting invalidations once the view is off the
        // window.
        animator.cancel()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!focusVisible) return
        // The shift moves the square's top-left by half its size, centring it on the touch: with a
        // 72 dp square, the corner sits 36 dp up and left of the point.
        canvas.withTranslation(touchPoint.x - focusSize / 2, touchPoint.y - focusSize / 2) {
            drawRect(0f, 0f, focusSize, focusSize, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            callback?.invoke(event.x, event.y)
            touchPoint.set(event.x, event.y)
            // Cancelling first ends any running blink, whose end listener hides the square. start
            // then shows it again at the new point, so fast taps restart rather than stack.
            animator.cancel()
            animator.start()
        }
        // Whether later events of the gesture reach this view depends on super's result, which
        // follows the view's clickable state.
        return super.onTouchEvent(event)
    }
}
