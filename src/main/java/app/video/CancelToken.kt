package app.video

/**
 * Cancels a running edit: the transcoders check it between samples and stop with
 * CancelledException once cancel has been called.
 */
class CancelToken {
    class CancelledException : Exception("video edit cancelled")

    @Volatile
    var isCancelled = false
        private set

    fun cancel() {
        isCancelled = true
    }

    @Throws(CancelledException::class)
    fun checkCancelled() {
        if (isCancelled) throw CancelledException()
    }

    companion object {
        /** A token of its own for an edit that nobody cancels. */
        fun getDefault() = CancelToken()
    }
}
