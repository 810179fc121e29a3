package app.lifecycle2

import android.animation.Animator

/**
 * Every callback has an empty default body, so implementers override only the animation events
 * they need.
 */
interface AnimatorListener : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
