/*
 * Draws the app logo centred over a yellow circle and can play a short, damped wobble of the logo.
 * A single 800 ms value animator, run through an AnimatorSet, feeds spinProgress, which onDraw
 * turns into a rotation. onMeasure must run before drawing because it sets the circle radius and
 * scales the logo bounds. start restarts the wobble only while the view is shown, and detaching
 * stops it.
 */
package com.weltatix.jike.view.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.CycleInterpolator
import androidx.core.content.ContextCompat
import app.lifecycle2.AnimatorListener
import app.theme.dipToPx
import com.weltatix.jike.R

class AnimatedLogoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {
    private var autoStart = false
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val logoDrawable = ContextCompat.getDrawable(context, R.drawable.ic_app_logo)!!
    private val logoSize = context.dipToPx(80)
    private var spinProgress = 0f
    /**
     * Multiplier on the animated fraction; it shrinks during a run and returns to 1 when the run
     * ends or is cancelled.
     */
    private var spinSpeed = 1f
    private val animatorSet = AnimatorSet()
    private var radius: Float = 0f

    init {
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 800
            addUpdateListener {
                val fraction = it.animatedFraction
                // CycleInterpolator(2.5f) makes the fraction swing between -1 and 1 two and a half
                // times, so a negative product means the sign flipped since the last frame. Each
                // flip scales the speed by 0.7. After two flips the peak is at most 0.49, which
                // onDraw turns into about 9.8 degrees instead of 20.
                if (spinProgress * fraction < 0) {
                    spinSpeed *= .7f
                }
                spinProgress = fraction * spinSpeed
                invalidate()
            }
            addListener(object : AnimatorListener {
                // Cancelling goes through the same reset, so the next run starts level and at full
                // speed.
                override fun onAnimationCancel(animation: Animator) {
                    onAnimationEnd(animation)
                }

                override fun onAnimationEnd(animation: Animator) {
                    spinProgress = 0f
                    spinSpeed = 1f
                }
            })
            interpolator = CycleInterpolator(2.5f)
        }.let {
            paint.color = Color.parseColor("#FFDD10")
            animatorSet.playSequentially(it)
        }
    }

    fun stop() {
        if (animatorSet.isRunning) {
            animatorSet.cancel()
        }
    }

    fun start() {
        // A hidden view is never animated, and stopping first makes a repeat call restart the
        // wobble from the beginning.
        if (isShown) {
            stop()
            animatorSet.start()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (autoStart) {
            // When autoStart is set, the wobble begins half a second after the view is attached.
            animatorSet.startDelay = 500
            start()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stop()

    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawCircle(radius, radius, radius, paint)
        canvas.save()
        // The rotation pivots on the circle's centre, and a spinProgress of 1 gives 20 degrees.
        canvas.rotate(spinProgress * 20, radius, radius)
        canvas.translate(((width - logoDrawable.bounds.width()) / 2).toFloat(), ((height - logoDrawable.bounds.height()) / 2).toFloat())
        logoDrawable.draw(canvas)
        canvas.restore()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The circle's radius is half the measured width, and onDraw also uses it for both centre
        // coordinates.
        radius = measuredWidth / 2f
        // Scales the logo by the measured width relative to logoSize, multiplying before dividing
        // to keep integer precision. An intrinsic width of 60, a measured width of 240 and a
        // logoSize of 160 give 90 by 90 bounds, since both sides come from the intrinsic width.
        logoDrawable.setBounds(0, 0, logoDrawable.intrinsicWidth * measuredWidth / logoSize, logoDrawable.intrinsicWidth * measuredWidth / logoSize)
    }
}
