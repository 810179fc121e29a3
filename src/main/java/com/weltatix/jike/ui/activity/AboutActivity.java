/*
 * Shows the about screen: a version label, a Wi-Fi auto-upgrade switch kept in preferences, and a
 * manual update check. The activity registers with the event bus in onCreate and unregisters in
 * onDestroy, so onEvent receives UpgradeEvent only while it is alive. A tap on the upgrade row
 * runs checkForUpdate, whose response flows into handleUpdateResponse. That method reports no
 * update, posts an UpgradeEvent that returns to onEvent to show the install dialog, or asks the
 * user and starts a download through onUpdateConfirmed.
 */
package com.weltatix.jike.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.weltatix.jike.R;
import com.weltatix.jike.business.upgrade.UpgradeService;
import com.weltatix.jike.events.upgrade.UpgradeEvent;
import com.weltatix.jike.model.api.AppSchemeManager;
import com.weltatix.jike.model.tracking.DailyTracker;
import com.weltatix.jike.model.response.UpdateResponse;
import com.weltatix.jike.ui.activity.base.SwipeBackActivity;
import com.weltatix.jike.util.IntentUtil;
import com.weltatix.jike.library.widget.view.RgSettingTab;
import com.weltatix.jike.global.EventBusHelper;
import app.dialog.DialogManager;
import com.weltatix.jike.core.toast.ToastUtils;
import com.weltatix.jike.core.AppCore;
import netutil.NetworkStatus;

import org.greenrobot.eventbus.Subscribe;

public class AboutActivity extends SwipeBackActivity {
    @Bind(R.id.lay_upgrade_app) View mLayUpgradeApp;
    @Bind(R.id.lay_wifi_auto_upgrade) RgSettingTab mLayWifiAutoUpgrade;
    @Bind(R.id.tv_version) TextView mTvVersion;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_older;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusHelper.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    @Override
    public void setupView() {
        // Store installs hide the manual check entirely, so no click listener is attached to the
        // row.
        if (AppSchemeManager.isInstalledFromStore(this)) {
            mLayUpgradeApp.setVisibility(View.GONE);
        } else {
            mLayUpgradeApp.setOnClickListener(v -> checkForUpdate(v));
        }
        // default to true
        mLayWifiAutoUpgrade.setChecked(AppCore.preferences().get("wifi_auto_upgrade", true));
        // Each toggle writes the same key read above and records the new state with DailyTracker.
        mLayWifiAutoUpgrade.setSwCheckAction(isChecked -> {
            AppCore.preferences().put("wifi_auto_upgrade", isChecked);
            DailyTracker.track("SwWifiAutoUpgrade", isChecked);
        });

        String versionName = getString(R.string.app_name);
        // Gives the app name followed by " v2.3.3(88)"; both version values are fixed literals
        // here.
        String versionCode = String.format(" v%s(%d)", "2.3.3", 88);
        mTvVersion.setText(versionName + versionCode);
    }


    private void checkForUpdate(final View view) {
        AppSchemeManager.getInstance().requestUpdate(true)
                .subscribe(response -> {
                    handleUpdateResponse(view, response);
                }, throwable -> {
                    ToastUtils.show("检查更新失败");
                });
        DailyTracker.trackPageView();
    }


    /**
     * Has three outcomes. With no update it shows a toast. With an apk already downloaded it sets
     * the show-install flag and posts UpgradeEvent(true), which this activity's own onEvent
     * receives while registered. Otherwise it builds a confirm dialog.
     */
    private void handleUpdateResponse(View view, UpdateResponse response) {
        if (!response.hasUpdate) {
            ToastUtils.show("已经是最新版本");
        } else if (UpgradeService.isLatestApkDownloaded(response)) {
            AppCore.preferences().put("upgrade_app_show_install", true);
            EventBusHelper.post(new UpgradeEvent(true));
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append(String.format("有新版本 %s，是否升级", response.availableVersion));
            // Adds the mobile-data warning line only when Wi-Fi is not connected; non-empty
            // release notes follow after a blank line.
            if (!NetworkStatus.INSTANCE.isWifiConnected(this)) {
                sb.append("\n").append("注意: 当前不是WiFi网络, 会消耗您的流量");
            }
            if (!TextUtils.isEmpty(response.releaseNotes)) {
                sb.append("\n\n").append(response.releaseNotes);
            }

            DialogManager.createBuilder(view.getContext(), 0)
                    .setTitle("版本更新")
                    .setMessage(sb.toString())
                    .setPositiveButton(R.string.ok, (dialog, which) -> onUpdateConfirmed(view, dialog, which))
                    .setNegativeButton(R.string.cancel, null)
                    .show();
        }
    }

    final void onUpdateConfirmed(View view, DialogInterface dialog, int which) {
        ToastUtils.show("正在下载新版本...");
        IntentUtil.startDownload(this, false, true);
    }

    /**
     * Passes the event's flag on to UpgradeService.showInstallDialog, including events posted by
     * handleUpdateResponse above.
     */
    @Subscribe
    public void onEvent(UpgradeEvent event) {
        UpgradeService.showInstallDialog(this, event.flag);
    }
}
