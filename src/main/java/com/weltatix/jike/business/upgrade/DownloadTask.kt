/*
 * Wraps the download of an upgrade package as a task whose result reports whether the download
 * succeeded.
 */
package com.weltatix.jike.business.upgrade

import com.weltatix.jike.common.BitmapFileSaver
import com.weltatix.jike.core.function.Task
import com.weltatix.jike.data.server.response.UpgradeResponse
import java.io.File

class DownloadTask constructor(private val response: UpgradeResponse, private val file: File) : Task<Boolean> {

    override fun call(): Boolean {
        return downloadApk()
    }

    fun downloadApk(): Boolean {
        val url = response.downloadUrl
        // The saver's download result is passed through unchanged as the task's result.
        return BitmapFileSaver.download(url, file)
    }

}
