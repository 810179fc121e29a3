/*
 * Binds the views of the post-preparation activity. The parent binding runs first, then the root,
 * back button, picture, and the ok and cancel controls are stored on the activity. Every lookup is
 * required and fails with an exception naming the field if the id is absent or the class differs.
 */
package com.weltatix.jike.business.personalupdate.create.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.RgGenericActivity_ViewBinding;

public final class CreatePostPrepareActivity_ViewBinding extends RgGenericActivity_ViewBinding {
  private CreatePostPrepareActivity target;

  public CreatePostPrepareActivity_ViewBinding(CreatePostPrepareActivity target, View source) {
    super(target, source);

    this.target = target;

    target.layRoot = Utils.findRequiredView(source, R.id.lay_root, "field 'layRoot'");
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageButton.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    // Each action is bound twice: once as an untyped container and once as its TextView label.
    target.layOk = Utils.findRequiredView(source, R.id.lay_ok, "field 'layOk'");
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
    target.layCancel = Utils.findRequiredView(source, R.id.lay_cancel, "field 'layCancel'");
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
  }
}
