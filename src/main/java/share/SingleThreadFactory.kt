/*
 * Creates the single-thread executor that ShareDispatcher lazily uses for background work, naming
 * its thread "ShareExecutor".
 */
package share

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

internal object SingleThreadFactory : () -> ExecutorService {
    override fun invoke() =
        Executors.newSingleThreadExecutor { ShareExecutorThread(it) }

    private fun ShareExecutorThread(runnable: Runnable) = Thread(runnable, "ShareExecutor")

}
