package com.weltatix.jike.business.upgrade

import android.app.DownloadManager
import android.net.Uri
import app.update.Md5Verifier
import app.update.getApkFile
import com.weltatix.jike.core.AppContext
import com.weltatix.jike.data.server.response.UpgradeResponse
import com.weltatix.jike.global.Navigator
import java.io.File

/**
 * Where the upgrade's package is downloaded and whether it is the server's package: the file of
 * the app's update check (app/update getApkFile) with the md5 that the server gives.
 */
object UpgradeHelper {

    /** Set when the user asked for a download; the next finished download is installed. */
    @JvmStatic
    var pendingInstall = false

    @JvmStatic
    fun apkPath(): String = AppContext.context().getApkFile()?.path ?: ""

    /** Hands the downloaded package to the system's installer. */
    @JvmStatic
    fun immediateInstall() = Navigator.installApk(AppContext.context(), File(apkPath()))

    /** Has the system download [url] into the upgrade's package file; the download's id. */
    @JvmStatic
    fun download(url: String): Long = AppContext.context().getSystemService(DownloadManager::class.java)
        .enqueue(DownloadManager.Request(Uri.parse(url)).setDestinationUri(Uri.fromFile(File(apkPath()))))

    /** Stops the download of that id, if one was started (-1: none). */
    @JvmStatic
    fun cancelDownload(id: Long) {
        if (id >= 0) AppContext.context().getSystemService(DownloadManager::class.java).remove(id)
    }

    /** The downloaded package is the server's: it is there and its md5 is the response's. */
    @JvmStatic
    fun shouldUpgrade(response: UpgradeResponse): Boolean {
        val md5 = response.md5 ?: return false
        val apk = File(apkPath())
        return apk.isFile && Md5Verifier.verifyMd5(md5, apk)
    }
}
