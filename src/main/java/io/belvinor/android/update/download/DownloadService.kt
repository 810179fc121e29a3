/*
 * A service that downloads an update package from the URL in the start intent to the file also
 * passed there, shows progress in a notification, and hands the finished file to
 * ApkInstallManager. onCreate must run before onStartCommand, because on non-legacy versions it
 * builds the notification and calls startForeground, and progress updates reuse that same
 * notification. Success starts installation and leaves the foreground state; errors are reported
 * and the service stops itself.
 */
package io.belvinor.android.update.download

import android.app.Service
import android.content.Intent
import android.os.IBinder
import errors.DownloadError
import apk.install.ApkInstallManager
import update.UpdateDownloader
import update.UpdateNotification
import util.VersionUtil
import java.io.File

class DownloadService : Service() {
    private lateinit var updateNotification: UpdateNotification

    override fun onCreate() {
        super.onCreate()
        // updateNotification is only initialized on this branch, so every later use must sit
        // behind the same isLegacy check, as the progress listener does.
        if (!VersionUtil.isLegacy()) {
            updateNotification = UpdateNotification(this, "正在下载安装包")
            startForeground(
                1629449609,
                updateNotification.getNotification()
            )
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Both extras must be present; a file that is missing or not a File, or a null or empty
        // URL, goes to the failure branch instead of downloading.
        val apkFile = intent?.getSerializableExtra("extra_apk_file") as? File
        val url = intent?.getStringExtra("extra_download_url")
        if (apkFile != null && !url.isNullOrEmpty()) {
            UpdateDownloader.download(
                apkFile,
                url,
                progressListener = {
                    if (!VersionUtil.isLegacy()) {
                        updateNotification.updateProgress(it)
                    }
                },
                onStart = {
                    ApkInstallManager.notifyComplete()
                },
                onSuccess = {
                    ApkInstallManager.installApk(this@DownloadService, apkFile)
                    stopForeground(false)
                },
                onError = {
                    ApkInstallManager.notifyFailure(it)
                    stopSelf()
                }
            )
        } else {
            // file or download url missing
            ApkInstallManager.notifyFailure(
                DownloadError(6)
            )
        }
        return super.onStartCommand(intent, flags, startId)
    }

    companion object {

    }
}
