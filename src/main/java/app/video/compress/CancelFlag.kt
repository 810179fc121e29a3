/*
 * Process-wide cancellation flag guarded by one lock: cancel sets it, throwIfCanceled throws while
 * it is set, and reset clears it.
 */
package app.video.compress

object CancelFlag {
    private val lock = Any()
    private var canceled = false

    fun cancel() {
        synchronized(lock) {
            canceled = true
        }
    }

    fun throwIfCanceled() {
        if (synchronized(lock) { canceled }) {
            throw RuntimeException("Program has been canceled!")
        }
    }

    fun reset() {
        synchronized(lock) {
            canceled = false
        }
    }
}
