package app.account

import account.AccountRepository
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class AccountInitializer(private val repository: AccountRepository) {

    private var prepareJob: CompletableDeferred<Unit>? = null
    private val mutex = Mutex()

    /**
     * Waits for the initial account fetch to complete
     */
    suspend fun awaitReady() {
        coroutineScope {
            // Polls every 500 ms until a job exists and awaits successfully; a failed job is
            // awaited again on each pass until a forced prepare replaces it.
            while (isActive) {
                try {
                    // no job yet: wait and look again
                    val job = prepareJob
                    if (job != null) {
                        job.await()
                        break
                    }
                } catch (ignored: Throwable) {
                    // catch exception, expect [prepare] to refresh account
                }
                delay(500)
            }
        }
    }

    /**
     * Returns true when [prepare] completes without exception
     */
    fun isReady(): Boolean {
        val p = prepareJob ?: return false
        return p.isCompleted && !p.isCancelled && p.getCompletionExceptionOrNull() == null
    }

    suspend fun prepare(force: Boolean) {
        mutex.withLock {
            prepareJob?.let {
                // only retry if last time failed
                if (!it.isCompleted || it.getCompletionExceptionOrNull() == null || !force) {
                    return
                }
            }
            // Published before the fetch starts so awaitReady can attach to the in-flight job.
            CompletableDeferred<Unit>().also { prepareJob = it }.run {
                try {
                    repository.prepare()
                    complete(Unit)
                } catch (e: Throwable) {
                    completeExceptionally(e)
                    // Rethrown so the caller of prepare sees the failure as well as waiters.
                    throw e
                }
            }
        }
    }

}
