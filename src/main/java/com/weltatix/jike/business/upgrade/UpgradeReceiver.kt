/*
 * Reacts to three upgrade broadcasts: a finished system download, a user's install request and an
 * ignore request. A finished download installs at once when an install is pending, else only when
 * UpgradeHelper.shouldUpgrade accepts the saved upgrade info. The install request installs without
 * checks, and ignoring turns off the saved show-dialog flag.
 */
package com.weltatix.jike.business.upgrade

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.weltatix.jike.core.AppContext
import com.weltatix.jike.core.log.Logger
import com.weltatix.jike.data.server.response.UpgradeResponse
import com.weltatix.jike.global.Navigator
import java.io.File

/**
 * App 升级相关的广播
 */
class UpgradeReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE == action) {
            if (UpgradeHelper.pendingInstall) {
                // The pending flag is cleared before installing so a later download-complete
                // broadcast does not start the same install again.
                UpgradeHelper.pendingInstall = false
                Navigator.installApk(context, File(UpgradeHelper.apkPath()))
                return
            }
            val response = AppContext.preferences().get("upgrade_app_info", UpgradeResponse::class.java)
            if (response != null && UpgradeHelper.shouldUpgrade(response)) {
                Logger.info("install upgrade apk by system")
                Navigator.installApk(context, File(UpgradeHelper.apkPath()))
            }
        } else if (ACTION_USER_INSTALL_APP == action) {
            Logger.info("install upgrade apk by user")
            Navigator.installApk(context, File(UpgradeHelper.apkPath()))
        } else if (ACTION_IGNORE_APP == action) {
            AppContext.preferences().put("upgrade_app_show_dialog", false)
        }
    }

    companion object {
        /**
         * Each action string is compared with the intent's action; any other action does nothing.
         */
        private const val ACTION_USER_INSTALL_APP = "com.weltatix.jike.action.UPGRADE"
        const val ACTION_IGNORE_APP = "com.weltatix.jike.action.UPGRADE_IGNORE"
    }
}
