/*
 * Runs one system download as an RxJava Completable. subscribe builds a request that saves url to
 * localUri, registers a completion receiver and then enqueues the request. The receiver completes
 * or fails the emitter only for the stored download id, and disposing the subscription unregisters
 * it.
 */
package io.belvinor.android.update.util

import android.app.DownloadManager
import android.content.Context
import android.content.IntentFilter
import android.net.Uri
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe
import io.belvinor.android.update.error.UpdateError
import io.belvinor.android.update.receiver.UpgradeReceiver

class DownloadSingleOnSubscribe(
        private val context: Context,
        private val localUri: Uri,
        private val url: String,
        private val downloadTitle: String
) : CompletableOnSubscribe {

    /**
     * Stays -1 until enqueue returns. Broadcasts for other downloads are ignored by comparing
     * their id against this value.
     */
    private var downloadId: Long = -1L

    override fun subscribe(emitter: CompletableEmitter) {
        // The request constructor rejects URLs that are not http(s)
        val request: DownloadManager.Request = try {
            DownloadManager.Request(Uri.parse(url))
        } catch (e: Exception) {
            // A rejected URL ends the stream with error code 5 before any receiver is registered
            // or any download is queued.
            emitter.onError(UpdateError(5, e))
            return
        }
        request.setDestinationUri(localUri)
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
        request.setTitle(downloadTitle)
        val manager: DownloadManager = DownloadHelper.getDownloadManager(context)
        val receiver: UpgradeReceiver = object : UpgradeReceiver(manager) {
            override fun onDownloadSuccess(id: Long) {
                if (downloadId == id) emitter.onComplete()
            }

            override fun onDownloadError(id: Long, error: UpdateError) {
                if (downloadId == id) emitter.onError(error)
            }
        }
        val filter = IntentFilter()
        filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        context.registerReceiver(receiver, filter)
        downloadId = manager.enqueue(request)
        // Disposal only unregisters the receiver. The enqueued download itself is left with the
        // manager.
        emitter.setCancellable { context.unregisterReceiver(receiver) }
    }
}
