package app.lottie.cache

import com.airbnb.lottie.q_2
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import l4.v_2

// Suspends until the task reports a result or a failure; listeners are removed on cancellation.
suspend fun <T : Any> q_2<T>.awaitResult(): T {
    return suspendCancellableCoroutine { continuation ->

        val onResult = v_2<T> {
            continuation.resumeIfActive(it)
        }

        val onFailure = v_2<Throwable> {
            continuation.resumeWithExceptionIfActive(it)
        }
        d(onResult)
        c(onFailure)
        // The same listener objects passed above are handed back here, so they must not be
        // recreated.
        continuation.invokeOnCancellation {
            j(onResult)
            i(onFailure)
        }
    }
}

/**
 * A value arriving after completion or cancellation is dropped instead of throwing.
 */
fun <T> CancellableContinuation<in T>.resumeIfActive(value: T) {
    if (isActive) {
        resume(value)
    }
}

fun <T> CancellableContinuation<in T>.resumeWithExceptionIfActive(e: Throwable) {
    if (isActive) {
        resumeWithException(e)
    }
}
