/*
 * Draws a vertical column of page dots, at most seven tall, and fills the selected dot in the
 * selected colour over its base dot. animateTo starts two animations. One is a 200 ms cross-fade
 * between the old and the new selected dot. The other, run only when the selection reaches an edge
 * of the visible window, is a 150 ms slide that moves every dot by one step and then shifts
 * firstVisible. The fading paints, dotOffset and firstVisible are the state these animators share
 * with onDraw, and the dot count and selection are kept through saved instance state.
 */
package com.weltatix.jike.view.widget.indicator

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import com.weltatix.jike.R
import app.shape.ShapeBackgrounds
import app.theme.dipToPx
import app.theme.getColorCompat
import io.belvinor.android.sdk.ktx.res.useAttrs
import ui.graphics.withAlphaFraction
import app.view.state.SavedState

class PagerIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : View(context, attrs, defStyle) {

    private var dotColor: Int = 0
    private var selectedColor: Int = 0
    private var size: Int = 0
    /**
     * Y of the first dot's centre, before padding. It starts at half a dot and changes by one step
     * (dotSize + dotSpacing) per slide, going negative as the window scrolls forward.
     */
    private var dotOffset: Float = 0.toFloat()
    private var dotSize: Int = 0
    private var dotSpacing: Int = 0
    private var selectedPosition: Int = 0
    /**
     * Index of the first dot in the seven-dot window; it changes only when a slide ends or on
     * reset.
     */
    private var firstVisible: Int = 0
    /**
     * -1 means there is no fading-out dot to draw.
     */
    private var previousPosition: Int = 0
    private var moveAnimator: ValueAnimator? = null

    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val currentPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val previousPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val transitionSet = AnimatorSet()

    init {
        val dotSize = context.dipToPx(5)

        this.dotSize = dotSize
        dotSpacing = context.dipToPx(5)
        dotColor = context.getColorCompat(R.color.black_20_alpha)
        selectedColor = context.getColorCompat(R.color.colorPrimary)
        previousPosition = -1
        // When the cross-fade ends, including after a cancel, both paints return to full opacity
        // and the previous dot is no longer drawn.
        transitionSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                currentPaint.alpha = 255
                previousPaint.alpha = 255
                previousPosition = -1
                invalidate()
            }

            override fun onAnimationRepeat(animation: Animator) {

            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationStart(animation: Animator) {
            }
        })
        transitionSet.setDuration(200)
        if (isInEditMode) {
            setSize(5)
        }
        // Styled attributes override the defaults above. The paints and dotOffset are set after
        // this block, so they use the final values.
        useAttrs(attrs, R.styleable.PagerIndicator) {
            this@PagerIndicator.dotSize = this.getDimensionPixelSize(R.styleable.PagerIndicator_dotSize, dotSize)
            this@PagerIndicator.dotSpacing = this.getDimensionPixelSize(R.styleable.PagerIndicator_dotSpacing, dotSpacing)
            dotColor = this.getColor(R.styleable.PagerIndicator_dotColor, dotColor)
            selectedColor = this.getColor(R.styleable.PagerIndicator_selectedDotColor, selectedColor)
        }
        dotPaint.color = dotColor
        currentPaint.color = selectedColor
        previousPaint.color = selectedColor

        val previousDotTransition = ValueAnimator.ofFloat(1f, 0f)
        previousDotTransition.addUpdateListener { animation ->
            val alpha = ((animation.animatedValue as Float) * 255).toInt()
            previousPaint.alpha = alpha
            invalidate()
        }
        val currentDotTransition = ValueAnimator.ofFloat(0f, 1f)
        currentDotTransition.addUpdateListener { animation ->
            val alpha = ((animation.animatedValue as Float) * 255).toInt()
            currentPaint.alpha = alpha
            invalidate()
        }
        // Both fades run together over the set's 200 ms duration.
        transitionSet.play(currentDotTransition).with(previousDotTransition)
        dotOffset = this.dotSize / 2f
        ShapeBackgrounds
                .fillBuilderWithAttr(context.getColorCompat(R.color.material_grey_800).withAlphaFraction(0.35f))
                .applyTo(this)
    }

    fun getSize(): Int {
        return size
    }

    /**
     * Base dots are drawn first, then the selected dot over its base dot, then the fading previous
     * dot on top while a fade is running.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        (0 until size).forEach { drawDot(canvas, it, getDotScale(it), dotPaint) }
        drawDot(canvas, selectedPosition, getDotScale(selectedPosition), currentPaint)
        if (previousPosition != -1) drawDot(canvas, previousPosition, getDotScale(previousPosition), previousPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The view is one dot wide and tall enough for at most MAX_DOTS dots. For example, a 5 px
        // dot, 5 px spacing and 10 pages give 7*10-5 = 65 px, plus vertical padding.
        val width = paddingStart + paddingEnd + dotSize
        val height = Math.min(7, size) * (dotSize + dotSpacing) - dotSpacing + paddingTop + paddingBottom
        setMeasuredDimension(width, height)
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state !is SavedState) {
            super.onRestoreInstanceState(state)
            return
        }
        super.onRestoreInstanceState(state.superState)
        // count holds the selected position and index holds the dot count, matching what
        // onSaveInstanceState writes.
        selectedPosition = state.count
        setSize(state.index)
    }

    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState() ?: return null
        val savedState = SavedState(superState)
        savedState.index = size
        savedState.count = selectedPosition
        return savedState
    }

    fun animateTo(position: Int) {
        // Cancelling first settles any running fade and slide, because their end listeners run on
        // cancel. This leaves firstVisible and dotOffset final before they are read below.
        transitionSet.cancel()
        moveAnimator?.cancel()
        previousPosition = selectedPosition
        selectedPosition = position
        transitionSet.start()

        val forward = previousPosition < selectedPosition
        // A forward move shifts the column up by one step, and a backward move shifts it down.
        val targetOffset = dotOffset + (if (forward) -(dotSize + dotSpacing) else dotSize + dotSpacing)
        val slideAnimation = ValueAnimator.ofFloat(dotOffset, targetOffset)
        slideAnimation.addUpdateListener { animation ->
            dotOffset = animation.animatedValue as Float
            invalidate()
        }
        val endListener = SlideEndListener(forward, this, targetOffset)
        slideAnimation.addListener(endListener)
        slideAnimation.duration = 150
        slideAnimation.interpolator = AccelerateDecelerateInterpolator()
        // Slide the visible window only when the selection reaches its edge
        if (position != 0 && position != size - 1 &&
                (forward && position - firstVisible == MAX_DOTS - 1 || !forward && position == firstVisible)) {
            // For example, with firstVisible 0 and ten pages, moving forward to 6 (6-0 == 6)
            // slides. Moving back to 3 does not, because only position == firstVisible triggers a
            // backward slide. The first and last pages never slide.
            slideAnimation.start()
        }
        // The animator is kept even when it was not started, so the next call can cancel it.
        moveAnimator = slideAnimation
    }

    fun reset() {
        selectedPosition = 0
        previousPosition = -1
        dotOffset = dotSize / 2f
        firstVisible = 0
    }

    fun setSize(size: Int) {
        this.size = size
        requestLayout()
        invalidate()
    }

    private fun drawDot(canvas: Canvas, position: Int, scale: Float, paint: Paint) {
        val cX = (dotSize / 2f + paddingStart).toFloat()
        // Each position sits one step below the previous one. After forward slides, positions
        // before firstVisible get y values above the top edge.
        val cY = (dotOffset + (dotSize + dotSpacing) * (position.toFloat()) + paddingTop)
        // A scale of 0.6 draws the dot at 60% of its diameter.
        val radius = dotSize * scale / 2f
        canvas.drawCircle(cX, cY, radius, paint)
    }

    // Dots at the edges of the visible window are drawn smaller
    private fun getDotScale(position: Int): Float {
        // With size 10 and firstVisible 0, 0+6 < 9, so min becomes 7 and positions 6 and up get
        // 0.6. With firstVisible 2, positions 0 to 2 and 8 and up get 0.6. When the window already
        // reaches the last page, no trailing dot is shrunk.
        var min = firstVisible
        if (firstVisible == 0 || position > firstVisible) {
            if (firstVisible + MAX_DOTS - 1 < size - 1) {
                min = firstVisible + MAX_DOTS
                if (position >= min - 1) {
                    return 0.6f
                }
            }
            return 1f
        }
        return 0.6f
    }

    internal class SlideEndListener(private val forward: Boolean, private val indicator: PagerIndicator, private val targetOffset: Float) : Animator.AnimatorListener {

        override fun onAnimationEnd(animation: Animator) {
            // This runs on cancel as well as on a normal end, so an interrupted slide still moves
            // the window and snaps dotOffset to its target.
            if (forward) indicator.firstVisible++
            else indicator.firstVisible--
            indicator.dotOffset = targetOffset
        }

        override fun onAnimationRepeat(animation: Animator) {

        }

        override fun onAnimationCancel(animation: Animator) {

        }

        override fun onAnimationStart(animation: Animator) {
        }
    }

    companion object {

        /**
         * Height of the visible window, in dots.
         */
        private const val MAX_DOTS = 7
    }
}
