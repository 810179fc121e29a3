package app.coroutine

import app.logging.LogForest
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Launches [block] in this scope. A failure of the task is logged and ends only the task: it does
 * not reach the scope's parent or the thread's uncaught-exception handler. Cancellation (leaving the
 * scope, cancelling the returned job) passes as usual.
 */
fun CoroutineScope.launchTask(block: suspend CoroutineScope.() -> Unit): Job =
    launch {
        try {
            coroutineScope(block)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            LogForest.error(e) { "task failed" }
        }
    }
