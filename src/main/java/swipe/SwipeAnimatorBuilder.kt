/*
 * Builds and immediately starts a 0-to-1 ValueAnimator that moves and resizes a view between two
 * rects, passing each frame on to rect and progress listeners. Interpolator, duration and animator
 * listeners are read once in createAnimator. The rect and progress listener lists are read on
 * every frame.
 */
package swipe

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Rect
import android.view.View
import android.view.animation.Interpolator

/**
 * The view must have MarginLayoutParams, because applyRect casts to them.
 */
class SwipeAnimatorBuilder(private val animView: View, private val startRect: Rect, private val endRect: Rect) {
    private val updateListeners = mutableListOf<(Float) -> Unit>()
    private val rectListeners = mutableListOf<(progress: Float, rect: Rect) -> Unit>()
    private val animatorListeners = mutableListOf<Animator.AnimatorListener>()
    private var interpolator: Interpolator? = null
    /**
     * Milliseconds, used unless setDuration is called.
     */
    private var duration: Long = 300

    fun addAnimatorListener(listener: Animator.AnimatorListener) = apply {
        animatorListeners.add(listener)
    }

    fun addRectListener(listener: (progress: Float, rect: Rect) -> Unit) = apply {
        rectListeners.add(listener)
    }

    fun addUpdateListener(listener: (Float) -> Unit) = apply {
        updateListeners.add(listener)
    }

    fun setDuration(duration: Long) = apply {
        this.duration = duration
    }

    fun setInterpolator(interpolator: Interpolator) = apply {
        this.interpolator = interpolator
    }

    fun createAnimator(): ValueAnimator {
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animatorListeners.forEach { animator.addListener(it) }
        animator.addUpdateListener {
            val progress = it.animatedFraction
            // The layout is applied before the rect listeners run, so they see the view already
            // moved.
            val rect = SwipeGestureHelper.applyRect(animView, progress, startRect, endRect)
            rectListeners.forEach { listener -> listener(progress, rect) }
        }
        animator.addUpdateListener {
            updateListeners.forEach { listener -> listener(it.animatedFraction) }
        }
        // A null interpolator, when none was set, gives linear timing.
        animator.interpolator = interpolator
        animator.duration = duration
        // The returned animator is already running.
        animator.start()
        return animator
    }
}
