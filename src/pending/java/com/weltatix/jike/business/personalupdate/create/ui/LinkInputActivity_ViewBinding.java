/*
 * Binds the link input activity's views after the parent binding runs: the navigation close
 * button, the add control, the input area with its clear button and text field, a popup anchor and
 * a scan button.
 */
package com.weltatix.jike.business.personalupdate.create.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.RgGenericActivity_ViewBinding;

public final class LinkInputActivity_ViewBinding extends RgGenericActivity_ViewBinding {
  private LinkInputActivity target;

  public LinkInputActivity_ViewBinding(LinkInputActivity target, View source) {
    // The parent binding must run first, and Java requires the super call before these assignments
    // anyway.
    super(target, source);

    this.target = target;

    // Every field except etInput is stored as a plain View, so only the text field gets a type
    // check.
    target.ivNavClose = Utils.findRequiredView(source, R.id.iv_nav_close, "field 'ivNavClose'");
    target.tvAdd = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd'");
    target.layInput = Utils.findRequiredView(source, R.id.lay_input, "field 'layInput'");
    target.ivCloseInput = Utils.findRequiredView(source, R.id.iv_close_input, "field 'ivCloseInput'");
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.popupAnchor = Utils.findRequiredView(source, R.id.popup_tip_anchor, "field 'popupAnchor'");
    target.ivScan = Utils.findRequiredView(source, R.id.iv_scan, "field 'ivScan'");
  }
}
