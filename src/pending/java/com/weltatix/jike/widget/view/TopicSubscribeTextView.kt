/*
 * Topic subscribe button that switches between a filled yellow "加入" state and a bordered gray
 * "已加入" state. setSubscribed first stops any running transition. It then either animates the
 * color, reapplying the corner radius on each frame, or sets the final background directly. The
 * text and text color change at once either way. The animator is kept in a field so that a later
 * call, or detaching from the window, can stop it.
 */
package com.weltatix.jike.widget.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.annotation.Dimension
import androidx.appcompat.widget.AppCompatTextView
import com.weltatix.jike.widget.R
import com.weltatix.jike.widget.anim.AnimationFactory
import com.weltatix.jike.widget.anim.AnimatorUtils
import com.weltatix.jike.widget.feedback.FadeIn
import com.weltatix.jike.widget.feedback.setTouchFeedback
import io.belvinor.android.sdk.ktx.res.colorOf

class TopicSubscribeTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        AppCompatTextView(context, attrs, defStyleAttr) {

    private var animator: ValueAnimator? = null

    @Dimension(unit = Dimension.DP)
    private var radiusDp = 17f

    init {
        setTouchFeedback(FadeIn())
        setTextColor(context.colorOf(R.color.white))
        gravity = Gravity.CENTER
    }

    fun setSubscribed(subscribed: Boolean, anim: Boolean) {
        // Stopping and clearing the old animator first keeps two transitions from writing the
        // background at the same time.
        animator?.let {
            AnimatorUtils.stop(it, true)
            animator = null
        }

        if (anim) {
            // Each frame's background builder gets the current radius before it is applied to this
            // view.
            animator = AnimationFactory.createColorAnimator(context, !subscribed, R.color.jike_yellow) { v ->
                v.radius(radiusDp)
                        .applyTo(this)
            }.also {
                // The animator only produces the fill, so for the subscribed state the gray border
                // background replaces it once the animation ends.
                if (subscribed) {
                    it.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationRepeat(animation: Animator) {

                        }

                        override fun onAnimationEnd(animation: Animator) {
                            applyDividerBackground()
                        }

                        override fun onAnimationCancel(animation: Animator) {

                        }

                        override fun onAnimationStart(animation: Animator) {
                        }
                    })
                }
            }
            animator?.start()
        } else {
            if (subscribed) {
                applyDividerBackground()
            } else {
                FollowActions.fill(R.color.jike_yellow)
                        .radius(radiusDp)
                        .applyTo(this)
            }
        }
        setTextColor(context.colorOf(if (subscribed) R.color.jike_text_light_gray else R.color.text_dark_gray))
        text = if (subscribed) "已加入" else "加入"
    }

    private fun applyDividerBackground() {
        FollowActions.border(R.color.jike_divider_gray)
                .cornerRadius(radiusDp)
                .applyTo(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The field is not cleared here, and the next setSubscribed call stops the animator again
        // and replaces it.
        animator?.let {
            AnimatorUtils.stop(it, false)
        }
    }

    /**
     * This only stores the value, and the new radius takes effect on the next setSubscribed call.
     */
    fun setRadiusDp(radius: Float) {
        radiusDp = radius
    }
}
