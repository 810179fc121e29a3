/*
 * Draws a single line of text through a RollingTextLayout and animates changes between texts. The
 * paint carries the color and size read from attributes, and TextMetrics over that paint supplies
 * the height and ascent. A text change either starts a 400 ms ValueAnimator, whose progress goes
 * to textDrawable.animate on each frame, or snaps straight to progress 1. onMeasure caches the
 * computed size, so a frame requests layout only when the rolling width or the height has moved
 * away from that cache.
 */
package com.weltatix.jike.library.widget.view.poptext

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import app.uikit.AnimatorUtils
import com.weltatix.jike.library.widget.R
import widget.rolling.RollingTextLayout
import widget.rolling.TextMetrics
import app.theme.getColorCompat
import io.belvinor.android.sdk.ktx.res.useAttrs

class PopTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : View(context, attrs, defStyle) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textDrawer = TextMetrics(paint)
    /**
     * The listener reads animatedFraction rather than the value, so only the 0-to-1 progress
     * matters.
     */
    private val animator = ValueAnimator.ofFloat(1f)
    private val textDrawable: RollingTextLayout

    /**
     * These hold the sizes computed in the last onMeasure and are compared in
     * requestLayoutIfSizeChanged.
     */
    private var cachedWidth = 0
    private var cachedHeight = 0
    /**
     * This holds a color resource id, resolved into paint.color during attribute reading.
     */
    private var textColor = 0

    /**
     * The text getter returns this until setText or showText replaces it.
     */
    private var currentText: String = "\u0000"

    val text: String
        get() = currentText

    init {
        // Top padding is passed as a lambda, so textDrawable reads the value current at each call,
        // not the value at construction.
        textDrawable = RollingTextLayout(textDrawer, { paddingTop })
        initAttributes(context, attrs)
    }

    /**
     * When neither size differs from the cached one, the frame only redraws and skips a layout
     * pass.
     */
    private fun requestLayoutIfSizeChanged() {
        val widthChanged = cachedWidth != computeWidth()
        val heightChanged = cachedHeight != computeHeight()
        if (widthChanged || heightChanged) {
            requestLayout()
        }
    }

    private fun computeWidth(): Int {
        // The width follows the rolling layout's current width, so it can change on every
        // animation frame.
        val contentWidth = textDrawable.getCurrentWidth().toInt()
        return contentWidth + paddingLeft + paddingRight
    }

    private fun computeHeight(): Int {
        // The height depends only on the paint's metrics, not on which text is shown.
        val contentHeight = textDrawer.textHeight.toInt()
        return contentHeight + paddingTop + paddingBottom
    }

    /**
     * For example, desired 120 against an AT_MOST spec of 100 gives 100, EXACTLY 100 gives 100,
     * and UNSPECIFIED gives 120.
     */
    private fun resolveDimension(spec: Int, desiredSize: Int): Int {
        val mode = MeasureSpec.getMode(spec)
        val specSize = MeasureSpec.getSize(spec)
        return when (mode) {
            MeasureSpec.EXACTLY -> specSize
            MeasureSpec.AT_MOST -> Math.min(desiredSize, specSize)
            else -> desiredSize
        }
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        // The layout editor preview gets sample text, snapped without animation.
        if (isInEditMode) {
            setText("xxx")
        }

        useAttrs(attrs, R.styleable.PopTextView) {
            textColor = it.getResourceId(R.styleable.PopTextView_textColor, R.color.tint_primary)
            // The default is 18sp: with a scaled density of 2 this gives 36 px.
            val defaultTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18f, it.resources.displayMetrics).toInt()
            val textSize = it.getDimensionPixelSize(R.styleable.PopTextView_textSize, defaultTextSize)
            paint.color = context.getColorCompat(textColor)
            paint.textSize = textSize.toFloat()
        }
        // This runs only after the paint color and size are final, so textDrawer works from the
        // final text size.
        textDrawer.refresh()
        setupAnimator()
    }

    private fun setupAnimator() {
        animator.addUpdateListener {
            it.animatedValue as Float
            // Each frame feeds the interpolated progress, then checks whether the size changed,
            // then redraws.
            textDrawable.animate(it.animatedFraction)
            requestLayoutIfSizeChanged()
            invalidate()
        }

        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {
            }

            override fun onAnimationEnd(p0: Animator) {
                // After the last frame the layout is trimmed, and the size is checked again in
                // case the width changed.
                textDrawable.trimCells()
                requestLayoutIfSizeChanged()
            }

            override fun onAnimationCancel(p0: Animator) {
            }

            override fun onAnimationRepeat(p0: Animator) {
            }
        })

        // A cancelled animation jumps straight to its end state
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {
            }

            override fun onAnimationEnd(p0: Animator) {
            }

            override fun onAnimationCancel(p0: Animator) {
                animator.end()
            }

            override fun onAnimationRepeat(p0: Animator) {
            }
        })
        // Transitions last 400 ms with an ease-in, ease-out curve.
        animator.duration = 400
        animator.interpolator = AccelerateDecelerateInterpolator()
    }

    private fun applyText(text: String, showProgress: Boolean, animate: Boolean) {
        this.currentText = text
        // setText passes true here and never animates, while showText always animates and forwards
        // its animate argument as this second value.
        textDrawable.setText(text, showProgress)
        animateOrSnap(animate)
    }

    private fun animateOrSnap(animate: Boolean) {
        if (animate) {
            // A running transition is cancelled first so the new one starts from progress 0.
            if (animator.isRunning) {
                AnimatorUtils.cancel(animator, false)
            }
            animator.start()
        } else {
            // Snapping applies the same end steps as a finished animation, at once.
            textDrawable.animate(1f)
            textDrawable.trimCells()
            requestLayoutIfSizeChanged()
            invalidate()
        }
    }

    override fun getBaseline(): Int {
        return (paddingTop + textDrawer.ascent).toInt()
    }

    fun setText(text: String) {
        applyText(text, true, false)
    }

    fun showText(text: String, animate: Boolean) {
        applyText(text, animate, true)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // This stops frame callbacks from requesting layout or redrawing after the view is
        // detached.
        AnimatorUtils.cancel(animator, false)
    }

    override fun onDraw(canvas: Canvas) {
        canvas.save()
        // The text is centred vertically in the measured height: with height 60 and text height 40
        // it shifts 10 plus the ascent. Nothing is shifted horizontally here.
        canvas.translate(0f, textDrawer.ascent + (measuredHeight - textDrawer.textHeight) / 2)
        textDrawable.draw(canvas, paint)
        canvas.restore()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The size set by super is replaced below by setMeasuredDimension.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        cachedWidth = computeWidth()
        cachedHeight = computeHeight()
        // The minimum size wins over smaller content, but the spec still clamps it: content 30,
        // minimum 48 and AT_MOST 40 give 40.
        setMeasuredDimension(resolveDimension(widthMeasureSpec, Math.max(cachedWidth, minimumWidth)),
                resolveDimension(heightMeasureSpec, Math.max(cachedHeight, minimumHeight)))
    }
}
