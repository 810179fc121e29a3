package coroutine

import android.view.View
import com.weltatix.jike.R
import io.reactivex.Observable
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.rx2.awaitFirstOrNull

/** A scope on the main thread for a view's work; it is cancelled when the view leaves its window. */
val View.viewScope: CoroutineScope
    get() = (getTag(R.id.view_scope) as? CoroutineScope) ?: MainScope().also { scope ->
        setTag(R.id.view_scope, scope)
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) = Unit

            override fun onViewDetachedFromWindow(v: View) {
                removeOnAttachStateChangeListener(this)
                setTag(R.id.view_scope, null)
                scope.cancel()
            }
        })
    }

/** The first item, or null when the request fails or answers nothing. */
suspend fun <T : Any> Observable<T>.awaitOrNull(): T? = try {
    awaitFirstOrNull()
} catch (e: CancellationException) {
    throw e
} catch (e: Throwable) {
    null
}
