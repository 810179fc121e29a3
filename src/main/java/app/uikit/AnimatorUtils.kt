package app.uikit

import android.animation.Animator

/**
 * Stopping animators: with removeListeners, the animator's listeners are dropped first, so they
 * hear nothing of the stop.
 */
object AnimatorUtils {

    /** Stops where it is. */
    @JvmStatic
    fun cancel(animator: Animator, removeListeners: Boolean) {
        if (removeListeners) animator.removeAllListeners()
        animator.cancel()
    }

    /** Jumps to the end values. */
    @JvmStatic
    fun end(animator: Animator, removeListeners: Boolean) {
        if (removeListeners) animator.removeAllListeners()
        animator.end()
    }

    /** Stops a running animator where it is; one that is not running is left alone. */
    @JvmStatic
    fun stop(animator: Animator, removeListeners: Boolean) {
        if (animator.isRunning) cancel(animator, removeListeners)
    }
}
