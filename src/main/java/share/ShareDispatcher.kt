/*
 * Routes work to either one shared background thread or the main thread, creating each lazily on
 * first use.
 */
package share

object ShareDispatcher {
    private val executor by lazy(SingleThreadFactory)

    private val mainHandler by lazy(MainHandlerFactory)

    fun runOnMain(runnable: () -> Unit) {
        mainHandler.post { runnable() }
    }

    fun runOnMainDelayed(runnable: () -> Unit, delayMillis: Long) {
        mainHandler.postDelayed({ runnable() }, delayMillis)
    }

    /**
     * Tasks run in submission order on the single ShareExecutor thread.
     */
    fun runOnBackground(runnable: () -> Unit) = executor.execute { runnable() }



}
