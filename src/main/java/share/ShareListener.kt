/*
 * Receives the outcome of a share request; ShareLauncher reports its own failures through onError.
 */
package share

interface ShareListener {
    fun onSuccess()
    fun onCancel()
    fun onError(error: PlatformException)
}
