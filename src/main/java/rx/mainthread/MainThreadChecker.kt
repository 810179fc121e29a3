/*
 * Returns true on the main thread. Otherwise it gives the observer an already-disposed Disposable,
 * errors it with the current thread's name, and returns false.
 */
@file:JvmName("MainThreadChecker")

package rx.mainthread

import android.os.Looper
import io.reactivex.Observer
import io.reactivex.disposables.Disposables

fun checkMainThread(observer: Observer<*>): Boolean {
    if (Looper.myLooper() != Looper.getMainLooper()) {
        // onSubscribe must precede onError under the Observer contract.
        observer.onSubscribe(Disposables.disposed())
        observer.onError(IllegalStateException("Expected to be called on the main thread but was " + Thread.currentThread().name))
        return false
    }
    return true
}
