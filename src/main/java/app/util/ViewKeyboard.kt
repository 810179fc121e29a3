/*
 * Runs a keyboard-height callback while a view is attached. A KeyboardVisibilityObserver is
 * created for activity(context) at attach time, or at once if the view is already attached, and a
 * KeyboardAttachListener unregisters it on detach. The visibility flag passed by the observer is
 * dropped; only the height reaches action.
 */
package app.util

import android.view.View
import androidx.core.view.ViewCompat

/**
 * 监听软键盘高度变化：View attach 到 window 后开始监听，detach 时自动取消监听
 */
fun View.onKeyboardVisibilityChanged(action: (height: Int) -> Unit) {
    val callback = { _: Boolean, height: Int -> action.invoke(height) }
    if (ViewCompat.isAttachedToWindow(this)) {
        val observer = KeyboardVisibilityObserver(activity(context)).apply {
            this.addListener(callback)
        }
        // Attachment is checked again after the observer is set up in case the view detached
        // meanwhile; the observer is then unregistered and no detach listener is added.
        if (!ViewCompat.isAttachedToWindow(this)) {
            observer.unregisterListener()
        } else {
            this.addOnAttachStateChangeListener(KeyboardAttachListener(this, observer))
        }
    } else {
        this.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewDetachedFromWindow(view: View) {}

            override fun onViewAttachedToWindow(v: View) {
                this@onKeyboardVisibilityChanged.removeOnAttachStateChangeListener(this)
                val observer = KeyboardVisibilityObserver(activity(this@onKeyboardVisibilityChanged.context)).apply {
                    this.addListener(callback)
                }
                if (!ViewCompat.isAttachedToWindow(this@onKeyboardVisibilityChanged)) {
                    observer.unregisterListener()
                } else {
                    this@onKeyboardVisibilityChanged.addOnAttachStateChangeListener(KeyboardAttachListener(this@onKeyboardVisibilityChanged, observer))
                }
            }

        })
    }
}
