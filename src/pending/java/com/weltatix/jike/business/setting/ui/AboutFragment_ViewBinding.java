/*
 * Binds the about screen's upgrade row, Wi-Fi auto-upgrade tab, user-agreement row, icon and
 * version text into the fragment. Unbind clears all five plus target, and a second unbind throws.
 */
package com.weltatix.jike.business.setting.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.view.widget.RgSettingTab;

public final class AboutFragment_ViewBinding implements Unbinder {
    private AboutFragment target;

    public AboutFragment_ViewBinding(AboutFragment aboutFragment, View view) {
        this.target = aboutFragment;
        // The upgrade and user-agreement rows use findRequiredView with no class, so they accept
        // any View type; the other three are type-checked.
        aboutFragment.layUpgradeApp = Utils.findRequiredView(view, R.id.lay_upgrade_app, "field 'layUpgradeApp'");
        aboutFragment.layWifiAutoUpgrade = Utils.findRequiredViewAsType(view, R.id.lay_wifi_auto_upgrade, "field 'layWifiAutoUpgrade'", RgSettingTab.class);
        aboutFragment.layUserAgreement = Utils.findRequiredView(view, R.id.lay_user_agreement, "field 'layUserAgreement'");
        aboutFragment.ivIcon = Utils.findRequiredViewAsType(view, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        aboutFragment.tvVersion = Utils.findRequiredViewAsType(view, R.id.tv_version, "field 'tvVersion'", TextView.class);
    }

    /**
     * Nulling the fields drops the fragment's references to the views; this may run only once per
     * binding.
     */
    public void unbind() {
        AboutFragment aboutFragment = this.target;
        if (aboutFragment != null) {
            this.target = null;
            aboutFragment.layUpgradeApp = null;
            aboutFragment.layWifiAutoUpgrade = null;
            aboutFragment.layUserAgreement = null;
            aboutFragment.ivIcon = null;
            aboutFragment.tvVersion = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
