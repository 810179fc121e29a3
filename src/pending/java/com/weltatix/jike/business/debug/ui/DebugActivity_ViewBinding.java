/*
 * Extends the activity base binder so that a DebugActivity gets whatever the base binds plus
 * twenty debug controls of its own: setting tabs, web and market inputs, push and action spinners,
 * buttons, text outputs and a fan-shaped progress bar. The base constructor runs before this class
 * stores target. On unbind the order reverses: these fields are cleared before super.unbind().
 * Every lookup reads the same source view and throws IllegalStateException if its id is absent or
 * has the wrong type.
 */
package com.weltatix.jike.business.debug.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.RgGenericActivity_ViewBinding;
import com.weltatix.jike.view.widget.FanShapeProgressBar;
import com.weltatix.jike.view.widget.RgSettingTab;
import com.weltatix.jike.widget.view.poptext.PopTextView;

public final class DebugActivity_ViewBinding extends RgGenericActivity_ViewBinding {
  /**
   * Typed as DebugActivity so unbind can reach the debug-specific fields; the base binder receives
   * the same object through super.
   */
  private DebugActivity target;

  public DebugActivity_ViewBinding(DebugActivity target, View source) {
    super(target, source);
    this.target = target;

    target.layContainer = Utils.findRequiredViewAsType(source, R.id.lay_container, "field 'layContainer'", ViewGroup.class);
    target.tvToolbarAction = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_action, "field 'tvToolbarAction'", TextView.class);
    target.layEnv = Utils.findRequiredViewAsType(source, R.id.lay_env, "field 'layEnv'", RgSettingTab.class);
    target.etWeb = Utils.findRequiredViewAsType(source, R.id.et_web, "field 'etWeb'", EditText.class);
    target.etMarket = Utils.findRequiredViewAsType(source, R.id.et_market, "field 'etMarket'", EditText.class);
    target.tvUserInfo = Utils.findRequiredViewAsType(source, R.id.tv_user_info, "field 'tvUserInfo'", TextView.class);
    target.spinnerPush = Utils.findRequiredViewAsType(source, R.id.spinner_push, "field 'spinnerPush'", Spinner.class);
    // btn_notification and btn_topic_action are bound as plain Views, so any view type works
    // there, unlike btn_upgrade, which must be a TextView.
    target.btnNotification = Utils.findRequiredView(source, R.id.btn_notification, "field 'btnNotification'");
    target.spinnerAction = Utils.findRequiredViewAsType(source, R.id.spinner_action, "field 'spinnerAction'", Spinner.class);
    target.cbOnlyOfficial = Utils.findRequiredViewAsType(source, R.id.cb_only_official, "field 'cbOnlyOfficial'", CheckBox.class);
    target.btnTopicAction = Utils.findRequiredView(source, R.id.btn_topic_action, "field 'btnTopicAction'");
    target.tvSubscribeTopicsOutput = Utils.findRequiredViewAsType(source, R.id.tv_subscribe_topics_output, "field 'tvSubscribeTopicsOutput'", TextView.class);
    target.btnUpgrade = Utils.findRequiredViewAsType(source, R.id.btn_upgrade, "field 'btnUpgrade'", TextView.class);
    target.jumpText = Utils.findRequiredViewAsType(source, R.id.jump_text, "field 'jumpText'", PopTextView.class);
    // Field and id names differ here (layItemInfo reads lay_debug_item_info) and again for
    // btnErrorNetworkNotification below; the quoted field name, not the id, appears in any lookup
    // error.
    target.layItemInfo = Utils.findRequiredViewAsType(source, R.id.lay_debug_item_info, "field 'layItemInfo'", RgSettingTab.class);
    target.layDebugTopicInfo = Utils.findRequiredViewAsType(source, R.id.lay_debug_topic_info, "field 'layDebugTopicInfo'", RgSettingTab.class);
    target.tabRecommend = Utils.findRequiredViewAsType(source, R.id.tab_recommend, "field 'tabRecommend'", RgSettingTab.class);
    target.tabPersonalUpdate = Utils.findRequiredViewAsType(source, R.id.tab_personal_update, "field 'tabPersonalUpdate'", RgSettingTab.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", FanShapeProgressBar.class);
    target.btnErrorNetworkNotification = Utils.findRequiredViewAsType(source, R.id.btn_open_error_network_notification, "field 'btnErrorNetworkNotification'", TextView.class);
  }

  @Override
  public void unbind() {
    DebugActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw before it touches these fields or the
    // base bindings.
    this.target = null;

    target.layContainer = null;
    target.tvToolbarAction = null;
    target.layEnv = null;
    target.etWeb = null;
    target.etMarket = null;
    target.tvUserInfo = null;
    target.spinnerPush = null;
    target.btnNotification = null;
    target.spinnerAction = null;
    target.cbOnlyOfficial = null;
    target.btnTopicAction = null;
    target.tvSubscribeTopicsOutput = null;
    target.btnUpgrade = null;
    target.jumpText = null;
    target.layItemInfo = null;
    target.layDebugTopicInfo = null;
    target.tabRecommend = null;
    target.tabPersonalUpdate = null;
    target.progressBar = null;
    target.btnErrorNetworkNotification = null;

    // Called last, so the base binder runs its unbind only after the subclass fields are released.
    super.unbind();
  }
}
