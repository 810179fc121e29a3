/*
 * Lets listeners that only track downloads skip the upload callback.
 */
package progress

interface ProgressListenerBase : ProgressListener {
    override fun onUploadProgress(progressKey: Any, progress: Int) {}
}
