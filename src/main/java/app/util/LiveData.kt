/*
 * Provides two LiveData helpers: combineLatest merges two sources into a MediatorLiveData that
 * reruns func on the latest value of each, and observeWhenAttached ties an observeForever
 * subscription to a view's window attachment. In combineLatest, each source's handler stores its
 * value in its own Ref and reads the other one, so the two handlers share these two cells.
 */
package app.util

import android.view.View
import androidx.core.view.ViewCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import kotlin.jvm.internal.Ref

fun <T1, T2, R> LiveData<T1>.combineLatest(other: LiveData<T2>,
                                           func: (a: T1, b: T2) -> R
): LiveData<R> {

    val lastA = Ref.ObjectRef<T1?>()
    val lastB = Ref.ObjectRef<T2?>()
    val result = MediatorLiveData<R>()

    result.addSource(this) { a1: T1? -> onFirstChanged<T1, T2, R>(lastA, lastB, result, func, a1) }
    result.addSource(other) { b1: T2? -> onSecondChanged<T1, T2, R>(lastB, lastA, result, func, b1) }

    return result
}

private fun <T1, T2, R> onFirstChanged(lastA: Ref.ObjectRef<T1?>,
                                       lastB: Ref.ObjectRef<T2?>,
                                       result: MediatorLiveData<R>,
                                       func: (a: T1, b: T2) -> R,
                                       a1: T1?) {
    lastA.element = a1
    val a2 = lastB.element
    // A null from either side clears the result, but only if it holds a value, so null is not
    // emitted twice; func runs only when both sides are non-null. Example: A=1 with B unset gives
    // nothing; B=2 then gives func(1,2); A=null then sets null.
    if (a1 == null && result.value != null) {
        result.value = null
    } else if (a1 != null && a2 != null) {
        result.value = func(a1, a2)
    }
}

private fun <T1, T2, R> onSecondChanged(lastB: Ref.ObjectRef<T2?>,
                                        lastA: Ref.ObjectRef<T1?>,
                                        result: MediatorLiveData<R>,
                                        func: (a: T1, b: T2) -> R,
                                        a1: T2?) {
    lastB.element = a1
    val a2 = lastA.element
    if (a1 == null && result.value != null) {
        result.value = null
    } else if (a2 != null && a1 != null) {
        // The arguments are swapped back so func still gets the first source's value first.
        result.value = func(a2, a1)
    }
}


/**
 * 等到 View attach 到 window 是订阅数据，detach 时自动解除订阅
 */
fun <T : Any> LiveData<T>.observeWhenAttached(view: View, observer: Observer<T>) {
    if (ViewCompat.isAttachedToWindow(view)) {
        // 如果当前 View 在 window 中则立即监听
        this.observeForever(observer)
        // observeForever can deliver the current value synchronously, and that delivery may detach
        // the view, so attachment is checked again before the detach listener is added.
        if (!ViewCompat.isAttachedToWindow(view)) {
            // 如果监听前 detach 了，立即取消
            this.removeObserver(observer)
        } else {
            // 监听 detach 事件，detach 时自动解除
            view.addOnAttachStateChangeListener(LiveDataDetachListener(view, this, observer))
        }
    } else {
        // 如果当前 View 不在 window 中则等待 attach 后再监听
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewDetachedFromWindow(v: View) {
            }

            override fun onViewAttachedToWindow(v: View) {
                view.removeOnAttachStateChangeListener(this)
                this@observeWhenAttached.observeForever(observer)
                if (!ViewCompat.isAttachedToWindow(view)) {
                    // 如果监听前 detach 了，立即取消
                    this@observeWhenAttached.removeObserver(observer)
                } else {
                    // 监听 detach 事件，detach 时自动解除
                    view.addOnAttachStateChangeListener(LiveDataDetachListener(view, this@observeWhenAttached, observer))
                }
            }

        })
    }
}
