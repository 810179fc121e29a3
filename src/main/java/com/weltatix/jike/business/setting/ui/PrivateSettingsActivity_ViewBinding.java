/*
 * Fills PrivateSettingsActivity's five fields from the inflated view after the base binding runs;
 * a missing id makes Butter Knife fail with the quoted field description.
 */
package com.weltatix.jike.business.setting.ui;

import android.view.View;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.JActivity_ViewBinding;
import com.weltatix.jike.library.widget.view.RgSettingTab;

public class PrivateSettingsActivity_ViewBinding extends JActivity_ViewBinding {
  private PrivateSettingsActivity target;

  public PrivateSettingsActivity_ViewBinding(PrivateSettingsActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mLayHideTopics = Utils.findRequiredViewAsType(source, R.id.lay_hide_subscribed_topics, "field 'mLayHideTopics'", RgSettingTab.class);
    // The block row is fetched as a plain View to match its field type; the other four are cast to
    // RgSettingTab.
    target.mLayBlock = Utils.findRequiredView(source, R.id.lay_block, "field 'mLayBlock'");
    target.mLayHidePhone = Utils.findRequiredViewAsType(source, R.id.lay_hide_phone, "field 'mLayHidePhone'", RgSettingTab.class);
    target.mLayHideWeibo = Utils.findRequiredViewAsType(source, R.id.lay_hide_weibo, "field 'mLayHideWeibo'", RgSettingTab.class);
    target.mLayHideChat = Utils.findRequiredViewAsType(source, R.id.lay_hide_chat, "field 'mLayHideChat'", RgSettingTab.class);
  }
}
