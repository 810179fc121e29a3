/*
 * Suspends until a view has a laid-out size, then returns its width and height. awaitSize
 * delegates to awaitLaidOutSize. That function returns at once if the view is already laid out
 * with no pending request, and otherwise waits for the next layout change.
 */
package xmas

import android.util.Size
import android.view.View
import androidx.core.view.ViewCompat
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

internal suspend fun awaitSize(view: View): Size {
    return awaitLaidOutSize(view)
}

private suspend fun awaitLaidOutSize(view: View): Size {
    // A pending layout request means the current size may be stale, so the code waits instead.
    if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested) {
        return Size(view.width, view.height)
    }
    return suspendCancellableCoroutine { cont ->
        val listener = object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                view: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // The listener removes itself before resuming, so later layouts cannot resume the
                // continuation a second time.
                view.removeOnLayoutChangeListener(this)
                cont.resume(Size(view.width, view.height))
            }
        }
        view.addOnLayoutChangeListener(listener)
        // On cancellation the listener is removed, so an abandoned wait leaves nothing attached to
        // the view.
        cont.invokeOnCancellation { view.removeOnLayoutChangeListener(listener) }
    }
}
