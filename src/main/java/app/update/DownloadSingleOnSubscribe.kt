/*
 * Bridges a service-based download into an RxJava Completable. On subscribe it puts a listener in
 * the shared ApkInstallManager.listener slot, then starts DownloadService with the target file and
 * URL. The listener completes or errors the emitter and forwards events to the optional caller
 * listener. Completion, error and disposal all clear the slot.
 */
package app.update

import android.content.Context
import android.content.Intent
import android.os.Build
import apk.install.ApkInstallListener
import apk.install.ApkInstallManager
import util.VersionUtil
import errors.DownloadError
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe
import io.belvinor.android.update.download.DownloadService
import java.io.File

internal class DownloadSingleOnSubscribe(
    private val context: Context,
    private val apkFile: File,
    private val url: String,
    private val listener: ApkInstallListener?
) : CompletableOnSubscribe {

    override fun subscribe(emitter: CompletableEmitter) {
        // The slot holds one listener, so a second concurrent subscription replaces the first
        // one's listener.
        ApkInstallManager.listener = object : ApkInstallListener {
            override fun onFileReady(apk: File) {
                emitter.onComplete()
                listener?.onFileReady(apk)
                clearDownloadListener()
            }

            // onDone only forwards the event; the emitter ends only through onFileReady or
            // onError.
            override fun onDone() {
                listener?.onDone()
            }

            override fun onError(e: DownloadError) {
                emitter.onError(e)
                listener?.onError(e)
                clearDownloadListener()
            }
        }
        emitter.setCancellable { clearDownloadListener() }

        // DownloadService start
        val intent = Intent(context, DownloadService::class.java)
            .putExtra("extra_apk_file", apkFile)
            .putExtra("extra_download_url", url)
        // When VersionUtil.isLegacy() is true, a plain startService is used; otherwise the API
        // level chooses between a foreground start and a plain start.
        if (VersionUtil.isLegacy()) {
            context.startService(intent)
        } else {
            context.startServiceCompat(intent)
        }
    }

    @Suppress("SameParameterValue")
    private fun Int.startByVersion(atLeast: () -> Unit, below: () -> Unit) {
        // Runs atLeast when SDK_INT is at or above the receiver level; for example,
        // O.startByVersion on API 26 runs atLeast and on API 25 runs below.
        if (Build.VERSION.SDK_INT >= this) atLeast() else below()
    }

    private fun Context.startServiceCompat(intent: Intent) {
        Build.VERSION_CODES.O.startByVersion(
            atLeast = { startForegroundService(intent) },
            below = { startService(intent) }
        )
    }

    private fun clearDownloadListener() {
        ApkInstallManager.listener = null
    }
}
