package app.rxlifecycle

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.paging.PageData
import app.util.ContextUtils
import app.util.RxUtil
import com.weltatix.jike.library.data.server.meta.Picture

/**
 * Type argument is given explicitly; the receiver has no item type to infer it from.
 */
fun gy.b_2.bindCompletable(owner: LifecycleOwner): ys.t_2 {
    return h(RxUtil.bindLifecycle<Any>(owner))
}

fun <T : Any> gy.j_2<T>.bindMaybe(owner: LifecycleOwner): ys.v_2<T> {
    return c(RxUtil.bindLifecycle(owner))
}

fun <T> gy.p_2<T>.bindSingle(owner: LifecycleOwner): ys.x_2<T> {
    return f(RxUtil.bindLifecycle(owner))
}

/**
 * Uses the view's context, so the binding follows whatever lifecycle that context gives, not the
 * view's attach state.
 */
fun <T> gy.w_2<T>.bindObservableToView(view: View): ys.y_2<T> {
    return bindObservableToContext(view.context)
}

fun <T> gy.w_2<T>.bindObservable(owner: LifecycleOwner): ys.y_2<T> {
    return f(RxUtil.bindLifecycle(owner))
}

fun <T> gy.e0_2<T>.bindFlowable(owner: LifecycleOwner): ys.d0_2<T> {
    return f(RxUtil.bindLifecycle(owner))
}

fun <T> gy.w_2<T>.bindObservableToContext(context: Context): ys.y_2<T> {
    return f(RxUtil.bindLifecycleWithContext(context))
}

fun <T> gy.e0_2<T>.bindFlowableToContext(context: Context): ys.d0_2<T> {
    return f(RxUtil.bindLifecycleWithContext(context))
}

fun Picture.themedPicUrl(context: Context): String {
    val theme = ContextUtils.getThemeName(context)
    // A variant is looked up by the current theme name; if themes is null or has no entry for it,
    // the picture's own picUrl is used.
    return (this.themes?.get(theme) ?: this).picUrl
}

/**
 * mapper runs once per upstream item; a null result takes the first branch and is never passed to
 * the second.
 */
fun <T : Any, R : Any> gy.w_2<T>.flatMapNullable(mapper: (T) -> R?) = U {
    val value = mapper(it)
    if (value == null) {
        gy.w_2.O<R>()
    } else {
        gy.w_2.o0(value)
    }
}

fun <T> gy.w_2<out PageData<T>>.unwrapData(): gy.w_2<T> {
    return o(unwrapDataHelper())
}

/**
 * Maps each PageData to its data field.
 */
fun <T> unwrapDataHelper(): gy.b0_2<PageData<T>, T> {
    return gy.b0_2 { upstream -> upstream.r0 { it.data } }
}
