/*
 * Binds seven views of the link-entry activity and clears them in unbind(): the close and add
 * controls, the input row and its clear button, the input field, the popup anchor and the scan
 * button. Only etInput is cast, to EditText; the other six are plain Views checked just for
 * presence.
 */
package com.weltatix.jike.bu.personalupdate.create.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public final class LinkInputActivity_ViewBinding implements Unbinder {
  private LinkInputActivity target;

  public LinkInputActivity_ViewBinding(LinkInputActivity target, View view) {
    this.target = target;

    target.ivNavClose = Utils.findRequiredView(view, R.id.iv_nav_close, "field 'ivNavClose'");
    target.tvAdd = Utils.findRequiredView(view, R.id.tv_add, "field 'tvAdd'");
    target.layInput = Utils.findRequiredView(view, R.id.lay_input, "field 'layInput'");
    target.ivCloseInput = Utils.findRequiredView(view, R.id.iv_close_input, "field 'ivCloseInput'");
    // A view under et_input that is not an EditText makes this throw.
    target.etInput = Utils.findRequiredViewAsType(view, R.id.et_input, "field 'etInput'", EditText.class);
    // The field and id names differ. popupAnchor is looked up by R.id.popup_tip_anchor, and errors
    // quote 'popupAnchor'.
    target.popupAnchor = Utils.findRequiredView(view, R.id.popup_tip_anchor, "field 'popupAnchor'");
    target.ivScan = Utils.findRequiredView(view, R.id.iv_scan, "field 'ivScan'");
  }

  @Override
  public void unbind() {
    LinkInputActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the held target first means a second unbind() trips the check above instead of
    // clearing the fields again.
    this.target = null;

    target.ivNavClose = null;
    target.tvAdd = null;
    target.layInput = null;
    target.ivCloseInput = null;
    target.etInput = null;
    target.popupAnchor = null;
    target.ivScan = null;
  }
}
