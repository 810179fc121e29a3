/*
 * Wraps launch so that a failing request is logged rather than passed on to the scope.
 */
package lifecycle

import app.logging.LogForest
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Launches a fire-and-forget request in [context]: a failure is logged and not rethrown.
 */
fun CoroutineScope.request(context: CoroutineContext = EmptyCoroutineContext, block: suspend CoroutineScope.() -> Unit): Job =
    launch(context) {
        try {
            block()
        } catch (e: CancellationException) {
            // Rethrown first, so cancellation still stops the coroutine and is not logged as a
            // failure.
            throw e
        } catch (e: Exception) {
            LogForest.error(e) { "request failed" }
        }
    }
