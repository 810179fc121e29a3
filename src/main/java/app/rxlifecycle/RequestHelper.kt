package app.rxlifecycle

import android.view.View
import app.logging.LogForest
import io.reactivex.Single
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await

/**
 * Coroutine helpers for requests: launching in a scope, launching a request whose failure is only
 * logged, awaiting a Single that may fail, and a scope that lives while a view is attached.
 */
object RequestHelper {

    @JvmStatic
    fun launch(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = scope.launch(block = block)

    /** A failed request is logged; the rest of the block is skipped and nothing is rethrown. */
    @JvmStatic
    fun launchRequest(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = scope.launch {
        try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            LogForest.error(e) { "request failed" }
        }
    }

    /** The value, or null when the request failed. */
    suspend fun <T : Any> awaitOrNull(single: Single<T>): T? = try {
        single.await()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        LogForest.error(e) { "request failed" }
        null
    }

    /** A scope cancelled when the view is detached from its window. */
    @JvmStatic
    fun viewScope(view: View): CoroutineScope = ViewCoroutineScope(view)
}
