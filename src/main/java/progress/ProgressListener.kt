/*
 * Receives percentage progress; isCancelled is checked before each delivery.
 */
package progress

interface ProgressListener {
    fun onUploadProgress(progressKey: Any, progress: Int)

    fun onDownloadProgress(progressKey: Any, progress: Int)

    val isCancelled: Boolean
}
