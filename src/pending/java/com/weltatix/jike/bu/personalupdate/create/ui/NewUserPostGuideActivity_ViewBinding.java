/*
 * Fills seven fields of the new-user guide activity from the given view and nulls them in
 * unbind(). Three container views stay untyped; ivBack is cast to ImageButton, ivPic to ImageView
 * and the two labels to TextView.
 */
package com.weltatix.jike.bu.personalupdate.create.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public final class NewUserPostGuideActivity_ViewBinding implements Unbinder {
  private NewUserPostGuideActivity target;

  public NewUserPostGuideActivity_ViewBinding(NewUserPostGuideActivity target, View view) {
    this.target = target;

    target.layRoot = Utils.findRequiredView(view, R.id.lay_root, "field 'layRoot'");
    // ivBack must be an ImageButton here, narrower than a plain ImageView, or binding throws.
    target.ivBack = Utils.findRequiredViewAsType(view, R.id.iv_back, "field 'ivBack'", ImageButton.class);
    target.ivPic = Utils.findRequiredViewAsType(view, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    // The OK and cancel rows are each bound twice: the row as a View and its label as a TextView,
    // under separate ids.
    target.layOk = Utils.findRequiredView(view, R.id.lay_ok, "field 'layOk'");
    target.tvOk = Utils.findRequiredViewAsType(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    target.layCancel = Utils.findRequiredView(view, R.id.lay_cancel, "field 'layCancel'");
    target.tvCancel = Utils.findRequiredViewAsType(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
  }

  @Override
  public void unbind() {
    NewUserPostGuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layRoot = null;
    target.ivBack = null;
    target.ivPic = null;
    target.layOk = null;
    target.tvOk = null;
    target.layCancel = null;
    target.tvCancel = null;
  }
}
