/*
 * Holds one running ValueAnimator at a time; prepare must be called before startAnimator so that
 * the rects and targetView are set.
 */
package app.evronex

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import app.lifecycle2.AnimatorListener
import app.transition.AnimatorHelper

/**
 * Animates a view from one rect to another over 200 ms, with AnimatorHelper applying each frame.
 */
class RectAnimator {
    private val startRect = Rect()
    private val targetRect = Rect()
    private var animator: ValueAnimator? = null
    private var targetView: View? = null

    private fun onAnimationUpdate(animator: ValueAnimator) {
        val ft = animator.animatedFraction

        val transform = AnimatorHelper

        //transform rect.
        transform.applyProgress(targetView!!, ft, startRect, targetRect)
    }

    fun cancelAnimator() {
        animator?.also {
            // Listeners are removed before cancel, so a cancelled animation never runs its end
            // callback.
            it.removeAllListeners()
            it.removeAllUpdateListeners()
            it.cancel()
            animator = null
        }
    }

    fun startAnimator(callback: (() -> Unit)?) {
        cancelAnimator()
        // Although only the single value 1.0 is given, animatedFraction still runs from 0 to 1,
        // and that fraction drives the rect interpolation.
        animator = ValueAnimator.ofFloat(1.0f).also {
            it.addUpdateListener { onAnimationUpdate(it) }
            it.addListener(EndCallbackListener(callback))
            it.duration = 200
            it.start()
        }
    }

    fun prepare(startRect: Rect, targetRect: Rect, animView: View) {
        this.startRect.set(startRect)
        this.targetRect.set(targetRect)
        targetView = animView
        // Requires MarginLayoutParams and throws otherwise; the rects are still stored before the
        // check.
        if (animView.layoutParams !is ViewGroup.MarginLayoutParams) {
            throw IllegalStateException("anim view should add in relative layout")
        }
    }

    class EndCallbackListener internal constructor(private val callback: (() -> Unit)?) : AnimatorListener {
        override fun onAnimationEnd(animation: Animator) {
            callback?.invoke()
        }
    }
}
