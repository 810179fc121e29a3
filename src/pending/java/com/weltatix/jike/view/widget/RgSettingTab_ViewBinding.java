/*
 * Binds the views of a settings row in a source view onto an RgSettingTab's fields, and clears
 * those fields again on unbind. Every lookup is required, so a missing id throws when binding. The
 * typed lookups also throw when the view is of the wrong class.
 */
package com.weltatix.jike.view.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public class RgSettingTab_ViewBinding implements Unbinder {
  private com.weltatix.jike.view.widget.RgSettingTab target;

  public RgSettingTab_ViewBinding(com.weltatix.jike.view.widget.RgSettingTab target, View source) {
    this.target = target;

    target.laySettings = Utils.findRequiredView(source, R.id.lay_settings, "field 'laySettings'");
    target.ivSettingsIcon = Utils.findRequiredViewAsType(source, R.id.iv_settings_icon, "field 'ivSettingsIcon'", ImageView.class);
    target.tvSettingsTitle = Utils.findRequiredViewAsType(source, R.id.tv_settings_title, "field 'tvSettingsTitle'", TextView.class);
    target.tvSettingsTip = Utils.findRequiredViewAsType(source, R.id.tv_settings_tip, "field 'tvSettingsTip'", TextView.class);
    target.swSettings = Utils.findRequiredViewAsType(source, R.id.sw_settings, "field 'swSettings'", SwitchCompat.class);
    // The value field is looked up by the tv_settings_text id.
    target.tvSettingsValue = Utils.findRequiredViewAsType(source, R.id.tv_settings_text, "field 'tvSettingsValue'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  public void unbind() {
    com.weltatix.jike.view.widget.RgSettingTab target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind hit the null check and throw,
    // instead of clearing the fields twice.
    this.target = null;

    target.laySettings = null;
    target.ivSettingsIcon = null;
    target.tvSettingsTitle = null;
    target.tvSettingsTip = null;
    target.swSettings = null;
    target.tvSettingsValue = null;
    target.divider = null;
  }
}
