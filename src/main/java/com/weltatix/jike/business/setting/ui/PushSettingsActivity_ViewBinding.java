/*
 * Fills the six setting-row fields of PushSettingsActivity from the inflated layout, after the
 * base binding has filled its own fields. Each lookup is required and typed, so a missing id or a
 * view of the wrong class fails at bind time, and the quoted field name appears in the error.
 */
package com.weltatix.jike.business.setting.ui;

import android.view.View;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.JActivity_ViewBinding;
import com.weltatix.jike.library.widget.view.RgSettingTab;

public class PushSettingsActivity_ViewBinding extends JActivity_ViewBinding {
  private PushSettingsActivity target;

  public PushSettingsActivity_ViewBinding(PushSettingsActivity target, View source) {
    super(target, source);

    this.target = target;

    // The lookups run in a different order from the field declarations, which has no effect
    // because each assignment is independent.
    target.layManageMyTopicsPush = Utils.findRequiredViewAsType(source, R.id.lay_manage_my_topics_push, "field 'layManageMyTopicsPush'", RgSettingTab.class);
    target.layPureBackground = Utils.findRequiredViewAsType(source, R.id.lay_pure_background, "field 'layPureBackground'", RgSettingTab.class);
    target.layFcmFirst = Utils.findRequiredViewAsType(source, R.id.lay_fcm_first, "field 'layFcmFirst'", RgSettingTab.class);
    target.layFollowPush = Utils.findRequiredViewAsType(source, R.id.lay_follow_push, "field 'layFollowPush'", RgSettingTab.class);
    target.layOperationPush = Utils.findRequiredViewAsType(source, R.id.lay_operation_push, "field 'layOperationPush'", RgSettingTab.class);
    target.layChatSound = Utils.findRequiredViewAsType(source, R.id.lay_chat_sound, "field 'layChatSound'", RgSettingTab.class);
  }
}
