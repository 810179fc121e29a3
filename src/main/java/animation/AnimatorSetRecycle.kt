package animation

import android.animation.AnimatorSet

/**
 * Stops a reused AnimatorSet before new animators and listeners are added to it: running
 * animators are cancelled, and with [removeListeners] the listeners of the earlier run go too, so
 * they do not fire again.
 */
fun AnimatorSet.cancelAndRecycle(removeListeners: Boolean) {
    cancel()
    if (removeListeners) {
        removeAllListeners()
    }
}
