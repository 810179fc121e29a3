/*
 * Downloads the upgrade package and hands it to UpgradeHelper for install, stopping itself when
 * done. Each start command with an intent runs startUpgrade. That method blocks a second run,
 * ensures the update folder exists and reads the saved upgrade info. It then installs without
 * downloading when shouldUpgrade already accepts that info; otherwise it deletes the old package
 * and, if online, runs DownloadTask through an observable. The service listens on the event bus
 * from onCreate to onDestroy and stops on any network loss.
 */
package com.weltatix.jike.business.upgrade

import android.content.Intent
import com.weltatix.jike.core.AppContext
import com.weltatix.jike.core.CoreService
import com.weltatix.jike.core.log.Logger
import com.weltatix.jike.core.util.FileUtil
import com.weltatix.jike.core.util.ObservableUtils
import com.weltatix.jike.data.other.UpgradeResponseDto
import com.weltatix.jike.data.server.response.UpgradeResponse
import com.weltatix.jike.global.EventBusHelper
import com.weltatix.jike.network.NetworkEvent
import java.io.File
import org.greenrobot.eventbus.Subscribe

class UpgradeService : CoreService() {

    /**
     * Set on the first startUpgrade and reset only in onDestroy, so a second start while this
     * instance lives stops the service instead of downloading again.
     */
    private var downloading = false

    override fun onCreate() {
        super.onCreate()
        EventBusHelper.register(this)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent != null) {
            // A null intent starts no upgrade; the superclass still supplies the return value.
            startUpgrade()
        }
        return super.onStartCommand(intent, flags, startId)
    }

    private fun startUpgrade() {
        if (downloading) {
            // repeat
            stopSelf()
            return
        }
        downloading = true

        // Packages go under an "update" folder of the storage dir; if it is missing and cannot be
        // created, the service stops.
        val file = File(FileUtil.storageDir().path + "/update")
        if (!file.exists() && !file.mkdirs()) {
            stopSelf()
            return
        }

        val response = AppContext.preferences().get("upgrade_app_info", UpgradeResponse::class.java)
        if (response == null) {
            stopSelf()
            return
        }
        // 当前服务器端的包和当前包已经一样了，可以直接安装，不用下载了
        if (UpgradeHelper.shouldUpgrade(response)) {
            // No download is needed here, so install is requested straight away and the service
            // stops.
            UpgradeHelper.immediateInstall()
            stopSelf()
            return
        }

        val apkFile = File(UpgradeHelper.apkPath())
        // Any earlier file or directory at the package path is removed, so the download starts
        // from an empty path.
        apkFile.deleteRecursively()

        if (!AppContext.network().isConnected()) {
            // 没网络别尝试下载了
            stopSelf()
            return
        }
        // stopSelf runs in doOnNext for both a true and a false result, so each finished download
        // ends the service.
        ObservableUtils.fromTask(DownloadTask(response, apkFile))
                .doOnNext { success ->
                    if (success) {
                        Logger.debug("download latest apk success")
                        // The package is checked again after downloading; only when shouldUpgrade
                        // accepts it is the dialog flag set and the install started.
                        if (UpgradeHelper.shouldUpgrade(response)) {
                            AppContext.preferences().put("upgrade_app_show_dialog", true)
                            UpgradeHelper.immediateInstall()
                        }
                    }
                    stopSelf()
                }
                .subscribe()
    }

    override fun onDestroy() {
        super.onDestroy()
        downloading = false
        EventBusHelper.unregister(this)
    }

    /**
     * Events arrive through the bus registered in onCreate; a disconnect stops the service even
     * while a download runs.
     */
    @Subscribe
    fun onEvent(event: NetworkEvent) {
        if (!event.connected) {
            // 网络断开
            stopSelf()
        }
    }

    /**
     * Both readiness checks wrap an md5 in a fresh UpgradeResponse with only md5 set and ask
     * UpgradeHelper.shouldUpgrade.
     */
    companion object {
        /** Where the package is downloaded (UpgradeHelper's file). */
        @JvmStatic
        fun getApkPath(): String = UpgradeHelper.apkPath()

        /** The downloaded package is there and is the one the saved upgrade names (its md5). */
        @JvmStatic
        fun isApkReady(info: UpgradeResponseDto): Boolean =
                UpgradeHelper.shouldUpgrade(UpgradeResponse().apply { md5 = info.md5 })

        /** The older about screen's check: the downloaded package is the one [response] offers. */
        @JvmStatic
        fun isLatestApkDownloaded(response: com.weltatix.jike.model.response.UpdateResponse): Boolean =
                UpgradeHelper.shouldUpgrade(UpgradeResponse().apply { md5 = response.md5 })

        /**
         * Offers to install the downloaded upgrade while its install is pending: always when the user asked
         * ([fromUser]), else only for a forced upgrade. Declining drops the pending install.
         */
        @JvmStatic
        fun showInstallDialog(activity: android.app.Activity, fromUser: Boolean) {
            // The pending-install flag defaults to false, so no dialog appears until it is set;
            // the cancel button clears it.
            if (!AppContext.preferences().get("upgrade_app_show_install", false)) return
            val response = AppContext.preferences().get("upgrade_app_info", UpgradeResponse::class.java)
            // For example, fromUser false with forceUpdate false returns without a dialog; either
            // one being true lets the dialog show.
            if (response == null || (!response.forceUpdate && !fromUser)) return
            val message = StringBuilder("新版本 ${response.availableVersion} 已经下载完成, 是否安装?")
            // Release notes follow a blank line only when present and non-empty.
            if (!response.releaseNotes.isNullOrEmpty()) message.append("\n\n").append(response.releaseNotes)
            // Confirming installs but leaves the flag set, so a later call can show the dialog
            // again.
            app.dialog.DialogManager.createBuilder(activity)
                    .setTitle("版本更新")
                    .setMessage(message.toString())
                    .setPositiveButton(com.weltatix.jike.R.string.ok) { _, _ -> UpgradeHelper.immediateInstall() }
                    .setNegativeButton(com.weltatix.jike.R.string.cancel) { _, _ -> AppContext.preferences().put("upgrade_app_show_install", false) }
                    .show()
        }
    }
}
