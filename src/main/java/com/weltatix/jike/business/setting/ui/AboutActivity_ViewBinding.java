/*
 * Fills the five view fields of AboutActivity from the inflated layout after the base class binds
 * its own. Butter Knife's findRequiredView fails with the quoted field description when an id is
 * missing, and the AsType variant also casts to the given class. The ids and types here must
 * therefore match the activity's @BindView annotations.
 */
package com.weltatix.jike.business.setting.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.JActivity_ViewBinding;
import com.weltatix.jike.library.widget.view.RgSettingTab;

public class AboutActivity_ViewBinding extends JActivity_ViewBinding {
  private AboutActivity target;

  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mLayUpgradeApp = Utils.findRequiredView(source, R.id.lay_upgrade_app, "field 'mLayUpgradeApp'");
    target.mLayWifiAutoUpgrade = Utils.findRequiredViewAsType(source, R.id.lay_wifi_auto_upgrade, "field 'mLayWifiAutoUpgrade'", RgSettingTab.class);
    target.mLayUserAgreement = Utils.findRequiredView(source, R.id.lay_user_agreement, "field 'mLayUserAgreement'");
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
  }
}
