/*
 * Callbacks for an APK file check: file ready, error, or completion.
 */
package apk.install

import errors.DownloadError
import java.io.File

interface ApkInstallListener {
    fun onFileReady(file: File)
    fun onError(exception: DownloadError)
    fun onDone()
}
