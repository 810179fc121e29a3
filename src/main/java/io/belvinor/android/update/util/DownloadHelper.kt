/*
 * Gives the update code the system DownloadManager, looked up from any context by its service
 * name.
 */
package io.belvinor.android.update.util

import android.app.DownloadManager
import android.content.Context

object DownloadHelper {

    fun getDownloadManager(context: Context): DownloadManager =
        context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
}
