/*
 * Checks each download-complete broadcast and reports its download id to subclasses as a success
 * or a failure. onReceive reads the id, using -1 when the extra is absent, and ignores every other
 * action.
 */
package io.belvinor.android.update.receiver

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import io.belvinor.android.update.error.UpdateError
import java.io.FileNotFoundException

abstract class UpgradeReceiver(private val downloadManager: DownloadManager) : BroadcastReceiver() {

    private fun handleDownloadComplete(id: Long) {
        try {
            // Opening and closing the file only proves that it can be read. A missing file gives
            // error code 3, and denied access gives code 4.
            val descriptor = downloadManager.openDownloadedFile(id)
            descriptor.close()
            onDownloadSuccess(id)
        } catch (e: FileNotFoundException) {
            onDownloadError(id, UpdateError(3, e))
        } catch (e: SecurityException) {
            onDownloadError(id, UpdateError(4, e))
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE == intent.action) {
            handleDownloadComplete(id)
        }
    }

    protected abstract fun onDownloadSuccess(id: Long)
    protected abstract fun onDownloadError(id: Long, error: UpdateError)
}
