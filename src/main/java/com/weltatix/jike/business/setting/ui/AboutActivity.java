/*
 * Shows the about screen: the app name and version, a user agreement link and, only when ConfigApi
 * reports no login, a manual upgrade row and a Wi-Fi auto-upgrade switch. handleIntent stores the
 * auto-check flag from the launch intent. onCreateWithLayout reads that flag inside a posted
 * runnable, so the upgrade row is clicked in code only after its click subscription exists. The
 * auto-upgrade choice is kept in AppCore.preferences().
 */
package com.weltatix.jike.business.setting.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.business.upgrade.AppUpgrader;
import com.weltatix.jike.core.AppCore;
import com.weltatix.jike.core.util.ResourceUtils;
import com.weltatix.jike.core.util.ScreenUtil;
import com.weltatix.jike.core.util.ViewFinder;
import app.limit.AppConfig;
import route.Navigator;
import com.weltatix.jike.util.ChatRouter;
import com.weltatix.jike.helper.ViewHelper;
import com.weltatix.jike.util.DebugInfo;
import app.api.ConfigApi;
import com.weltatix.jike.ui.activity.JActivity;
import com.weltatix.jike.library.widget.view.RgSettingTab;
import com.jakewharton.rxbinding2.view.RxView;

import app.util.RxUtils;

import io.reactivex.functions.Consumer;

import java.util.Locale;

public class AboutActivity extends JActivity {
    @BindView(R.id.lay_upgrade_app)
    View mLayUpgradeApp;
    @BindView(R.id.lay_wifi_auto_upgrade)
    RgSettingTab mLayWifiAutoUpgrade;
    @BindView(R.id.lay_user_agreement)
    View mLayUserAgreement;
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.tv_version)
    TextView mTvVersion;

    /**
     * Set from the "aboutAutoCheck" extra; false when the extra is absent.
     */
    private boolean autoCheck;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public boolean handleIntent(Intent intent) {
        autoCheck = intent.getBooleanExtra("aboutAutoCheck", false);
        return super.handleIntent(intent);
    }

    @Override
    public void onCreateWithLayout(Bundle savedInstanceState) {
        if (ConfigApi.INSTANCE.isLoggedIn()) {
            mLayUpgradeApp.setVisibility(View.GONE);
            mLayWifiAutoUpgrade.setVisibility(View.GONE);

        } else {
            // Each click opens the upgrade screen and starts an AppUpgrader check passed through
            // RxUtils.bindUntilDestroy; the check's result is not consumed here.
            RxView.clicks(mLayUpgradeApp).subscribe((Consumer<Object>) o -> {
                ChatRouter.openUpgrade(this);
                AppUpgrader.check(getActivity(), true)
                        .as(RxUtils.bindUntilDestroy(this))
                        .subscribe();
            });
            // The switch shows on when nothing is stored, and every toggle also writes
            // upgrade_app_show_dialog as true next to the new value.
            mLayWifiAutoUpgrade.setChecked(AppCore.preferences().get("wifi_auto_upgrade", true));
            mLayWifiAutoUpgrade.setSwCheckAction(b -> {
                AppCore.preferences().put("upgrade_app_show_dialog", true);
                AppCore.preferences().put("wifi_auto_upgrade", b);
            });

            // Posted so the click runs after the RxView subscription above is attached;
            // performClick then reaches the same handler a user tap would.
            mLayUpgradeApp.post(() -> {
                if (autoCheck) {
                    mLayUpgradeApp.performClick();
                }
            });
        }


        RxView.clicks(mLayUserAgreement).doOnNext((Consumer<Object>) o -> {
            Navigator.openUrl(this, AppConfig.get().base.pageUrls.getJikeAgreement(), false, null, null);
        }).subscribe();

        StringBuilder builder = new StringBuilder();
        builder.append(ResourceUtils.getString(R.string.app_name));
        // The version text is fixed, so the label reads the app name followed by " v4.10.0(649)";
        // Locale.US keeps the digits ASCII whatever the device locale.
        builder.append(String.format(Locale.US, " v%s(%d)", "4.10.0", 649));
        // When either check passes, a second line with DebugInfo.summary() is added under the
        // version.
        if (ScreenUtil.isDebug() || ViewFinder.isInternal()) {
            builder.append('\n').append(DebugInfo.summary());
        }
        mTvVersion.setText(builder.toString());
    }

    @Override
    protected void applyContainerInsets() {
        super.applyContainerInsets();
        ViewHelper.adjustContainer(findViewById(R.id.lay_container));
    }
}
