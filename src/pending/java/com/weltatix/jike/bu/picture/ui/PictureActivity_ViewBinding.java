/*
 * Adds the picture index text to the base picture binding, binding it after the base fields and
 * clearing it before delegating unbind to the parent.
 */
package com.weltatix.jike.bu.picture.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.weltatix.jike.R;

public final class PictureActivity_ViewBinding extends com.weltatix.jike.bu.picture.ui.BasePictureActivity_ViewBinding {
  private com.weltatix.jike.bu.picture.ui.PictureActivity target;

  public PictureActivity_ViewBinding(com.weltatix.jike.bu.picture.ui.PictureActivity target, View source) {
    super(target, source);
    this.target = target;

    target.tvPicIndex = Utils.findRequiredViewAsType(source, R.id.tv_picture_index, "field 'tvPicIndex'", TextView.class);
  }

  @Override
  public void unbind() {
    com.weltatix.jike.bu.picture.ui.PictureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPicIndex = null;

    // The parent then clears pager and guideline and runs its own already-cleared check.
    super.unbind();
  }
}
