package com.weltatix.jike.ui.activity;

import android.widget.TextView;

import butterknife.internal.Finder;

import com.weltatix.jike.R;
import com.weltatix.jike.library.widget.view.RgSettingTab;
import com.weltatix.jike.ui.activity.base.JikeActivity_ViewBinding;

public class AboutActivity_Unbinder<T extends AboutActivity> extends JikeActivity_ViewBinding<T> {
  public AboutActivity_Unbinder(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mLayUpgradeApp = finder.findRequiredView(source, R.id.lay_upgrade_app, "field 'mLayUpgradeApp'");
    target.mLayWifiAutoUpgrade = finder.findRequiredViewAsType(source, R.id.lay_wifi_auto_upgrade, "field 'mLayWifiAutoUpgrade'", RgSettingTab.class);
    target.mTvVersion = finder.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.mLayUpgradeApp = null;
    target.mLayWifiAutoUpgrade = null;
    target.mTvVersion = null;
  }
}
