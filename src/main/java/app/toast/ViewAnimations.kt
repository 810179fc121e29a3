/*
 * Adapts view callbacks to coroutines: awaitAnimation suspends until a property animation ends,
 * and get_windowInsetsFlow exposes a view's window insets as a StateFlow. The flow starts at null
 * and is fed by an InsetsListener while the view is attached. An AttachListener removes that
 * listener on detach, after which the flow keeps its last value.
 */
package app.toast

import android.view.View
import android.view.ViewPropertyAnimator
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * 把动画包装为挂起函数，动画结束时恢复，协程取消时同时取消动画
 */
suspend fun ViewPropertyAnimator.awaitAnimation() {
    // The end action is registered before start(), so even an animation that ends at once resumes
    // the coroutine; cancelling the coroutine cancels the animator.
    suspendCancellableCoroutine { cont ->
        withEndAction { cont.resume(Unit) }
        cont.invokeOnCancellation { cancel() }
        start()
    }
}

/**
 * 快捷地获取 view 的 inset 状态
 */
fun get_windowInsetsFlow(view: View): StateFlow<WindowInsetsCompat?> {
    val flow = MutableStateFlow<WindowInsetsCompat?>(null)
    if (view.isAttachedToWindow) {
        updateValue(flow, ViewCompat.getRootWindowInsets(view))
        ViewCompat.setOnApplyWindowInsetsListener(view, InsetsListener(flow))
        // Re-checks attachment after installing the listener; if the view has detached meanwhile,
        // the listener is removed at once.
        if (!view.isAttachedToWindow) {
            ViewCompat.setOnApplyWindowInsetsListener(view, null)
        } else {
            view.addOnAttachStateChangeListener(AttachListener(view, view))
        }

    } else {
        // A one-shot listener removes itself on the first attach, then runs the same seed, install
        // and re-check steps.
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                view.removeOnAttachStateChangeListener(this)
                updateValue(flow, ViewCompat.getRootWindowInsets(view))
                ViewCompat.setOnApplyWindowInsetsListener(view, InsetsListener(flow))
                if (!view.isAttachedToWindow) {
                    ViewCompat.setOnApplyWindowInsetsListener(view, null)
                } else {
                    view.addOnAttachStateChangeListener(AttachListener(view, view))
                }
            }

            override fun onViewDetachedFromWindow(v: View) {
            }
        })
    }
    return flow
}

/**
 * Retries compareAndSet against the value just read, so the loop always ends with newValue stored.
 */
private fun updateValue(flow: MutableStateFlow<WindowInsetsCompat?>, newValue: WindowInsetsCompat?) {
    var prevValue: WindowInsetsCompat?
    do {
        prevValue = flow.value
    } while (!flow.compareAndSet(prevValue, newValue))
}

private class AttachListener(
    private val listenerView: View,
    private val targetView: View
) : View.OnAttachStateChangeListener {

    override fun onViewDetachedFromWindow(v: View) {
        listenerView.removeOnAttachStateChangeListener(this)
        ViewCompat.setOnApplyWindowInsetsListener(targetView, null)
    }

    override fun onViewAttachedToWindow(v: View) {
    }
}

private class InsetsListener(
    private val flow: MutableStateFlow<WindowInsetsCompat?>
) : OnApplyWindowInsetsListener {
    /**
     * Stores each dispatched insets object with the same retry loop and returns it unchanged, so
     * nothing is consumed.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        var prevValue: WindowInsetsCompat?
        do {
            prevValue = flow.value
        } while (!flow.compareAndSet(prevValue, insets))
        return insets
    }
}
