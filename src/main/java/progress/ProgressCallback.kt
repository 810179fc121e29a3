/*
 * Receives raw byte counts for uploads and downloads, keyed per transfer.
 */
package progress

interface ProgressCallback {
    fun onDownloadProgress(progressKey: Any, bytesRead: Long, contentLength: Long)

    fun onUploadProgress(progressKey: Any, bytesRead: Long, contentLength: Long)
}
