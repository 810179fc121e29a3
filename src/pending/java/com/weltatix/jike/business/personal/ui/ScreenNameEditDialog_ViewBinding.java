/*
 * Binds the screen-name edit dialog's views to its fields by resource id and releases them again.
 * The constructor fills each listed field. Unbind clears the same set and may run only once per
 * binding, because it drops its reference to the dialog first.
 */
package com.weltatix.jike.business.personal.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public final class ScreenNameEditDialog_ViewBinding implements Unbinder {
  private ScreenNameEditDialog target;

  public ScreenNameEditDialog_ViewBinding(ScreenNameEditDialog target, View source) {
    this.target = target;

    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    // Plain findRequiredView returns an untyped View, so layContent, layInput and ivClose get no
    // cast check.
    target.layContent = Utils.findRequiredView(source, R.id.lay_content, "field 'layContent'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.layInput = Utils.findRequiredView(source, R.id.lay_input, "field 'layInput'");
    // The id here is et_text, not et_input, so the dialog's layout must use that id for its input
    // box.
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'etInput'", EditText.class);
    target.ivClose = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose'");
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", TextView.class);
  }

  @Override
  public void unbind() {
    ScreenNameEditDialog target = this.target;
    // A second unbind fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field lets the dialog outlive its views without still holding them.
    target.ivBg = null;
    target.layContent = null;
    target.tvTitle = null;
    target.tvTip = null;
    target.layInput = null;
    target.etInput = null;
    target.ivClose = null;
    target.tvError = null;
    target.progressBar = null;
    target.btnCancel = null;
    target.btnOk = null;
  }
}
