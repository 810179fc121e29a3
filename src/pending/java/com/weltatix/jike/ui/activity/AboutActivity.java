package com.weltatix.jike.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.weltatix.jike.R;
import com.weltatix.jike.business.update.UpgradeService;
import com.weltatix.jike.events.upgrade.UpgradeEvent;
import com.weltatix.jike.model.api.AppSchemeManager;
import com.weltatix.jike.model.api.DailyTracker;
import com.weltatix.jike.model.response.UpdateResponse;
import com.weltatix.jike.ui.activity.base.SwipeBackActivity;
import com.weltatix.jike.util.IntentUtil;
import com.weltatix.jike.view.widget.JikeSettingTab;
import com.weltatix.jikelib.framework.AppEventBus;
import com.weltatix.jikelib.ui.DialogUtil;
import com.weltatix.jikelib.ui.SnackbarUtils;
import com.weltatix.jikelib.util.NetworkUtils;
import com.weltatix.jikelib.util.PrefsStore;

/**
 * Shows the version and the upgrade settings. It also listens for UpgradeEvent while it exists.
 */
public class AboutActivity extends SwipeBackActivity {
    @Bind(R.id.lay_upgrade_app) View mLayUpgradeApp;
    @Bind(R.id.lay_wifi_auto_upgrade) JikeSettingTab mLayWifiAutoUpgrade;
    @Bind(R.id.tv_version) TextView mTvVersion;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy. Without that pairing, the bus keeps delivering
        // events to a destroyed activity.
        AppEventBus.getInstance().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppEventBus.getInstance().unregister(this);
    }

    @Override
    public void setupView() {
        // Store installs hide the manual upgrade row, and no click listener is attached to it.
        if (AppSchemeManager.isInstalledFromStore(this)) {
            mLayUpgradeApp.setVisibility(View.GONE);
        } else {
            mLayUpgradeApp.setOnClickListener(v -> checkForUpdate(v));
        }
        // default to true
        mLayWifiAutoUpgrade.setChecked(PrefsStore.getInstance().get("wifi_auto_upgrade", true));
        // The toggle writes the same key that setChecked read above, then tracks the change.
        mLayWifiAutoUpgrade.setSwCheckListener((buttonView, isChecked) -> {
            PrefsStore.getInstance().put("wifi_auto_upgrade", isChecked);
            DailyTracker.track("SwWifiAutoUpgrade", isChecked);
        });

        String versionName = getString(R.string.app_name);
        // Hardcoded suffix. For example, app name + " v2.3.3(88)".
        String versionCode = String.format(" v%s(%d)", "2.3.3", 88);
        mTvVersion.setText(versionName + versionCode);
    }


    private void checkForUpdate(final View view) {
        AppSchemeManager.getInstance().requestUpdate(true)
                .d(response -> {
                    handleUpdateResponse(view, response);
                });
        // Runs on every tap, without waiting for the update response.
        DailyTracker.trackPageView();
    }


    private void handleUpdateResponse(View view, UpdateResponse response) {
        // Three outcomes: already the latest version, already downloaded (install), or offer a
        // download.
        if (!response.hasUpdate) {
            SnackbarUtils.show(view, "已经是最新版本");
        } else if (UpgradeService.isLatestApkDownloaded(response)) {
            // Sets the flag before posting. This activity's onEvent then receives
            // UpgradeEvent(true) and shows the install dialog.
            PrefsStore.getInstance().put("upgrade_app_show_install", true);
            AppEventBus.getInstance().post(new UpgradeEvent(true));
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append(String.format("有新版本 %s，是否升级", response.availableVersion));
            // Off WiFi, a data usage warning is added to the message.
            if (!NetworkUtils.isWifi()) {
                sb.append("\n").append("注意: 当前不是WiFi网络, 会消耗您的流量");
            }
            // Release notes are appended only when they are non-empty.
            if (!TextUtils.isEmpty(response.releaseNotes)) {
                sb.append("\n\n").append(response.releaseNotes);
            }

            DialogUtil.show(DialogUtil.createBuilder(view)
                    .setTitle("版本更新")
                    .setMessage(sb.toString())
                    .setPositiveButton(R.string.ok, (dialog, which) -> onUpdateConfirmed(view, dialog, which))
                    .setNegativeButton(R.string.cancel, null)
                    .create());
        }
    }

    final void onUpdateConfirmed(View view, DialogInterface dialog, int which) {
        SnackbarUtils.show(view, "正在下载新版本...");
        IntentUtil.startDownload(this, false, true);
    }

    /**
     * Delivered by AppEventBus only between register and unregister.
     */
    public void onEvent(UpgradeEvent event) {
        UpgradeService.showInstallDialog(this, event.flag);
    }
}
