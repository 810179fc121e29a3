/*
 * Acts as a nested-scrolling parent that lets a horizontally scrolling child be pulled past its
 * edges with resistance, then springs back and may report a trigger. During a touch scroll,
 * onNestedPreScroll first pays back any existing offset, onNestedScroll turns leftover movement
 * into damped offset, and onStopNestedScroll starts a 200 ms settle animation. All movement goes
 * through addOffset, which updates the shared offset, notifies onOffsetListener and shifts the
 * target view to match. Accepting a new nested scroll cancels any running settle animation.
 */
package com.weltatix.jike.view.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.NestedScrollingParent2
import androidx.core.view.NestedScrollingParentHelper
import androidx.core.view.ViewCompat
import com.weltatix.jike.R
import app.theme.dipFloatToPx
import app.theme.dipToPx
import io.belvinor.android.sdk.ktx.res.useAttrs
import app.uikit.AnimatorUtils

/**
 * 水平方向的滚动, 包含回弹和回调
 */
class HorizontalOverScrollLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr), NestedScrollingParent2 {

    private val nestedScrollHelper = NestedScrollingParentHelper(this)
    /**
     * Defaults to 100 dp and can be overridden by the first styleable attribute. It is both the
     * clamp limit for the pull and the base of the trigger threshold.
     */
    private var triggerDistance: Float
    // 回弹过程中停止的位置
    var resetMinOffset: Int

    /**
     * Current horizontal shift of the target in px. It is positive when the target is pulled to
     * the right.
     */
    private var offset = 0
    private var animator: ValueAnimator? = null
    var onTriggerListener: ((forward: Boolean) -> Unit)? = null
    var onOffsetListener: ((offset: Int) -> Unit)? = null
    private var triggerFactor: Float

    /**
     * Falls back to the first child when none is set, and is null when there are no children.
     */
    var target: View? = null
        get() = field ?: getChildAt(0)

    init {
        triggerDistance = dipFloatToPx(context, 100f)
        resetMinOffset = dipToPx(context, 0)
        triggerFactor = 0.75f
        useAttrs(attrs, R.styleable.HorizontalOverScrollLayout) {
            triggerDistance = getDimension(0, dipFloatToPx(context, 100f))
            triggerFactor = getFloat(1, 0.75f)
        }
    }

    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {
        // 仅限水平方向
        return (axes and ViewCompat.SCROLL_AXIS_HORIZONTAL) > 0 && type == ViewCompat.TYPE_TOUCH
    }

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int, type: Int) {
        nestedScrollHelper.onNestedScrollAccepted(child, target, axes, type)
        cancelAnimator()
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        // Scrolling back toward rest is consumed here before the child scrolls. With offset 30 and
        // dx 50, 30 px is consumed and the offset returns to 0, leaving 20 px to the child.
        val offset = if (dx > 0 && this.offset > 0) {
            Math.min(dx, this.offset)
        } else if (dx < 0 && this.offset < 0) {
            Math.max(dx, this.offset)
        } else {
            0
        }
        addOffset(-offset)
        consumed[0] = offset
    }

    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int) {
        // Damping grows with the current pull. On a 1000 px wide view at offset 0 the factor is 2,
        // so 40 px of leftover drag adds 20 px. At offset 100 the factor is 4, so the same drag
        // adds 10 px.
        val unClampOffset = -dxUnconsumed / dampFactor
        // Bounds the step so the resulting offset stays within plus or minus triggerDistance.
        val clampOffset = unClampOffset.coerceIn(-triggerDistance - offset, triggerDistance - offset)
        addOffset(clampOffset.toInt())
    }

    override fun onStopNestedScroll(target: View, type: Int) {
        nestedScrollHelper.onStopNestedScroll(target, type)
        settleOffset()
    }

    private val dampFactor: Float
        get() = Math.abs(offset) * 20f / width + 2

    private fun cancelAnimator() {
        animator?.let {
            AnimatorUtils.cancel(it, true)
            animator = null
        }
    }

    private fun addOffset(value: Int) {
        offset += value
        onOffsetListener?.invoke(offset)
        // offsetLeftAndRight moves the view relative to where it is, so subtracting the current
        // left places the target's left exactly at offset.
        target?.run { offsetLeftAndRight(offset - left) }
    }

    private fun settleOffset() {
        cancelAnimator()
        if (offset == 0) {
            return
        }
        // The decision uses the offset at release. With triggerDistance 100 dp and factor 0.75, a
        // pull of 75 dp or more triggers, and forward is true for a rightward pull.
        val triggered = Math.abs(offset) >= triggerDistance * triggerFactor
        val forward = offset > 0
        // Animates toward resetMinOffset rather than 0. Each frame applies only the difference
        // from the current offset.
        animator = ValueAnimator.ofInt(offset, resetMinOffset).apply {
            addUpdateListener {
                val value = it.animatedValue as Int
                addOffset(value - offset)
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) = Unit
                override fun onAnimationCancel(animation: Animator) = Unit
                override fun onAnimationStart(animation: Animator) = Unit
                override fun onAnimationEnd(animation: Animator) {
                    if (triggered) {
                        onTriggerListener?.invoke(forward)
                    }
                }
            })
            duration = 200
            start()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelAnimator()
        // Detaching returns the target to its rest position and reports offset 0.
        addOffset(-offset)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Layout puts the child back at its laid-out position, so addOffset(0) reapplies the
        // current offset to the target.
        addOffset(0)
    }
}
