/*
 * Wires PactDialog's five view fields to the views with matching ids under the source view when
 * constructed, and sets them back to null on unbind.
 */
package com.weltatix.jike.view.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public final class PactDialog_ViewBinding implements Unbinder {
  private PactDialog target;

  public PactDialog_ViewBinding(PactDialog target, View source) {
    this.target = target;

    // Each lookup throws when its id is missing from source; tvTitleBackground is taken as a plain
    // View, and the others are cast to TextView.
    target.tvTitleBackground = Utils.findRequiredView(source, R.id.tv_title_background, "field 'tvTitleBackground'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
  }

  @Override
  public void unbind() {
    PactDialog target = this.target;
    // unbind works only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleBackground = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvConfirm = null;
    target.tvCancel = null;
  }
}
