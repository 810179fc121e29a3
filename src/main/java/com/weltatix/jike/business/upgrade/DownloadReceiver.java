/*
 * Launches the installer for the upgrade APK when a system download completes, but only if
 * AppConfig.context is set and the saved upgrade_app_info record passes UpgradeService.isApkReady.
 */
package com.weltatix.jike.business.upgrade;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.weltatix.jike.core.AppConfig;
import com.weltatix.jike.core.AppContext;
import com.weltatix.jike.data.other.UpgradeResponseDto;
import com.weltatix.jike.global.Navigator;

import java.io.File;

public class DownloadReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null AppConfig.context means the app is not set up yet, so the broadcast is ignored.
        if (AppConfig.context == null || !DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
            return;
        }
        UpgradeResponseDto upgradeInfo = AppContext.preferences().get("upgrade_app_info", UpgradeResponseDto.class);
        if (upgradeInfo == null || !UpgradeService.isApkReady(upgradeInfo)) {
            return;
        }
        Navigator.installApk(context, new File(UpgradeService.getApkPath()));
    }
}
