package com.weltatix.jike.widget.anim

import android.animation.Animator

object AnimatorHelper {
    /**
     * Cancels [animator]; with [removeListeners] its listeners are dropped first, so none of them
     * hears the cancel or the end that follows it.
     */
    @JvmStatic
    fun cancel(animator: Animator, removeListeners: Boolean) {
        if (removeListeners) {
            animator.removeAllListeners()
        }
        animator.cancel()
    }
}
