/*
 * Shows a join button in two states. When not subscribed it has a filled yellow background, and
 * when subscribed it has an outlined one. setSubscribed can swap the backgrounds at once or
 * through a fade animator, and it sets the label and text color at once in both cases. Only one
 * animator is kept, and it is cancelled before a new state is applied and when the view is
 * detached.
 */
package com.weltatix.jike.library.widget.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import animation.ScaleAnimation
import animation.DecorationUtils
import app.shape.ShapeBackgrounds
import app.theme.getColor
import app.uikit.AnimatorFactory
import app.uikit.AnimatorUtils
import com.weltatix.jike.library.widget.R

class TopicSubscribeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var animator: ValueAnimator? = null
    /**
     * This is in dp. Changing it through setRadiusDp only takes effect at the next setSubscribed
     * call.
     */
    private var radiusDp = 17f

    init {
        DecorationUtils.attachAnimation(this, ScaleAnimation())
        setTextColor(getColor(context, R.color.white))
        gravity = Gravity.CENTER
    }

    fun setRadiusDp(radiusDp: Float) {
        this.radiusDp = radiusDp
    }

    fun setSubscribed(subscribed: Boolean, animation: Boolean) {
        // 停止动画
        if (animator != null) {
            // A running animation is cancelled first so that two animators never apply backgrounds
            // over each other.
            animator?.let { AnimatorUtils.cancel(it, true) }
            animator = null
        }

        if (animation) {
            // The factory hands a background builder to the lambda, which applies it with the
            // current radius.
            animator = AnimatorFactory.fadeAnimator(context, !subscribed, R.color.bg_jikeYellow) { it.withShadowRadius(radiusDp).applyTo(this) }
            if (subscribed) {
                // Only subscribing ends with the outline style. Android also calls onAnimationEnd
                // after a cancel, so a cancelled subscribe animation still ends outlined.
                animator?.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {}

                    override fun onAnimationStart(animation: Animator) {}

                    override fun onAnimationEnd(animation: Animator) {
                        applyOutlineStyle()
                    }

                    override fun onAnimationCancel(animation: Animator) {}
                })
            }
            animator?.start()
        } else if (subscribed) {
            applyOutlineStyle()
        } else {
            ShapeBackgrounds.fillBuilderWithColor(R.color.bg_jikeYellow).withShadowRadius(radiusDp).applyTo(this)
        }

        // The label and text color change immediately, even while the background is still
        // animating.
        setTextColor(getColor(context, if (subscribed) R.color.tint_tertiary else R.color.solid_gray_4))
        text = if (subscribed) "已加入" else "加入"
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The reference is kept, so the next setSubscribed call cancels it again and then clears
        // it.
        animator?.let { AnimatorUtils.cancel(it, false) }
    }

    private fun applyOutlineStyle() {
        ShapeBackgrounds.strokeBuilderWithColor(R.color.tint_separator).withCornerRadius(radiusDp).applyTo(this)
    }
}
