package app.uikit

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Rect

object AnimatorUtils {

    /**
     * Cancels the animator; its listeners still get the cancel and end callbacks. With
     * [clearListeners] the animator is being dropped: its listeners are removed afterwards.
     */
    @JvmStatic
    fun cancel(animator: Animator, clearListeners: Boolean) {
        animator.cancel()
        if (clearListeners) {
            clear(animator)
        }
    }

    /** Ends the animator at its final value (listeners see it), then as [cancel]. */
    @JvmStatic
    fun end(animator: Animator, clearListeners: Boolean) {
        animator.end()
        if (clearListeners) {
            clear(animator)
        }
    }

    /** The rect between [start] (fraction 0) and [end] (fraction 1). */
    @JvmStatic
    fun computeAnimRect(start: Rect, end: Rect, fraction: Float): Rect {
        return Rect(
            (start.left + (end.left - start.left) * fraction).toInt(),
            (start.top + (end.top - start.top) * fraction).toInt(),
            (start.right + (end.right - start.right) * fraction).toInt(),
            (start.bottom + (end.bottom - start.bottom) * fraction).toInt()
        )
    }

    private fun clear(animator: Animator) {
        animator.removeAllListeners()
        if (animator is ValueAnimator) {
            animator.removeAllUpdateListeners()
        }
    }
}
