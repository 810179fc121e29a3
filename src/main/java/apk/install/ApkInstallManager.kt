/*
 * Checks that an APK file can be opened for reading and reports the outcome to the shared
 * listener. Every callback is dispatched through runDelayed.
 */
package apk.install

import android.content.Context
import android.net.Uri
import errors.DownloadError
import java.io.File
import java.io.FileNotFoundException
import task.runDelayed

object ApkInstallManager {
    var listener: ApkInstallListener? = null

    fun notifyFailure(exception: DownloadError) = runDelayed {
        listener?.onError(exception)
    }

    fun notifyComplete() = runDelayed {
        listener?.onDone()
    }

    fun installApk(context: Context, apk: File) = runDelayed { probeFile(context, apk) }

    private fun probeFile(context: Context, file: File) {
        try {
            // 检查读取文件相关权限并且出现问题了都异常
            context.contentResolver.openFileDescriptor(Uri.fromFile(file), "r")?.close()

            listener?.onFileReady(file)
        } catch (e: FileNotFoundException) {
            // A missing file is reported as error code 3.
            listener?.onError(DownloadError(3, e))
        } catch (e: SecurityException) {
            // A refused read permission is reported as error code 4.
            listener?.onError(DownloadError(4, e))
        }
    }
}
