/*
 * Bridges LottieTask callbacks to coroutines, resuming only while the continuation is active so
 * that a late callback is ignored.
 */
package app.lottie.cache

import com.airbnb.lottie.LottieListener
import com.airbnb.lottie.LottieTask
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

// Suspends until the task reports a result or a failure; listeners are removed on cancellation.
suspend fun <T : Any> LottieTask<T>.awaitResult(): T {
    return suspendCancellableCoroutine { continuation ->

        val onResult = LottieListener<T> {
            continuation.resumeIfActive(it)
        }

        val onFailure = LottieListener<Throwable> {
            continuation.resumeWithExceptionIfActive(it)
        }
        addListener(onResult)
        addFailureListener(onFailure)
        continuation.invokeOnCancellation {
            removeListener(onResult)
            removeFailureListener(onFailure)
        }
    }
}

/**
 * Resuming a continuation that already completed throws IllegalStateException, so a second result
 * after the first one, or any result after cancellation, is dropped.
 */
fun <T> CancellableContinuation<in T>.resumeIfActive(value: T) {
    if (isActive) {
        resume(value)
    }
}

/**
 * Same guard for failures: an exception that arrives after completion or cancellation is ignored,
 * not thrown.
 */
fun <T> CancellableContinuation<in T>.resumeWithExceptionIfActive(e: Throwable) {
    if (isActive) {
        resumeWithException(e)
    }
}
