/*
 * Butter Knife binding that looks up the privacy screen's setting rows by id in the source view
 * and assigns them to the fragment's fields. unbind releases them and the fragment.
 */
package com.weltatix.jike.bu.setting.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.view.widget.RgSettingTab;

public final class SettingsPrivacyFragment_ViewBinding implements Unbinder {
  private SettingsPrivacyFragment target;

  public SettingsPrivacyFragment_ViewBinding(SettingsPrivacyFragment target, View source) {
    this.target = target;

    target.layHideTopics = Utils.findRequiredViewAsType(source, R.id.lay_hide_topics, "field 'layHideTopics'", RgSettingTab.class);
    // Bound as a plain View, with no type check, unlike the RgSettingTab rows.
    target.layBlock = Utils.findRequiredView(source, R.id.lay_block, "field 'layBlock'");
    target.layHidePhone = Utils.findRequiredViewAsType(source, R.id.lay_hide_phone, "field 'layHidePhone'", RgSettingTab.class);
    target.layHideWeibo = Utils.findRequiredViewAsType(source, R.id.lay_hide_weibo, "field 'layHideWeibo'", RgSettingTab.class);
  }

  @Override
  public void unbind() {
    SettingsPrivacyFragment target = this.target;
    // Makes a repeated unbind a no-op.
    if (target == null) return;
    // The target reference is cleared first, so a later call takes the early return above.
    this.target = null;

    target.layHideTopics = null;
    target.layBlock = null;
    target.layHidePhone = null;
    target.layHideWeibo = null;
  }
}
