/*
 * Each listener method has a default that forwards to a matching no-op in AnimatorCallbacks. A
 * Java implementation can then override one callback and call AnimatorCallbacks from the others to
 * get the same empty behaviour.
 */
package app.lifecycle2

import android.animation.Animator

/**
 * An Animator.AnimatorListener whose callbacks do nothing unless overridden.
 */
interface AnimatorListener : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) = AnimatorCallbacks.onAnimationStart(this, animation)

    override fun onAnimationEnd(animation: Animator) = AnimatorCallbacks.onAnimationEnd(this, animation)

    override fun onAnimationCancel(animation: Animator) = AnimatorCallbacks.onAnimationCancel(this, animation)

    override fun onAnimationRepeat(animation: Animator) = AnimatorCallbacks.onAnimationRepeat(this, animation)
}

/**
 * The default bodies of AnimatorListener, for Java implementations that call them.
 */
object AnimatorCallbacks {
    /**
     * JvmStatic lets Java call these on the class itself, without going through INSTANCE.
     */
    @JvmStatic
    fun onAnimationStart(listener: AnimatorListener, animation: Animator) {}

    @JvmStatic
    fun onAnimationEnd(listener: AnimatorListener, animation: Animator) {}

    @JvmStatic
    fun onAnimationCancel(listener: AnimatorListener, animation: Animator) {}

    @JvmStatic
    fun onAnimationRepeat(listener: AnimatorListener, animation: Animator) {}
}
