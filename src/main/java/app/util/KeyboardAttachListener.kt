/*
 * Stops a KeyboardVisibilityObserver when the target view leaves its window, removing itself first
 * so it acts only once.
 */
package app.util

import android.view.View

class KeyboardAttachListener(val targetView: View, val observer: KeyboardVisibilityObserver) : View.OnAttachStateChangeListener {
    override fun onViewDetachedFromWindow(et: View) {
        targetView.removeOnAttachStateChangeListener(this)
        observer.unregisterListener()
    }

    override fun onViewAttachedToWindow(et: View) {
    }
}
