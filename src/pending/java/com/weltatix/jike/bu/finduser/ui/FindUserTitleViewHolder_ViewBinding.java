/*
 * Binds the title text of a find-user title holder and nulls it on unbind.
 */
package com.weltatix.jike.bu.finduser.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public final class FindUserTitleViewHolder_ViewBinding implements Unbinder {

  private FindUserTitleViewHolder target;

  public FindUserTitleViewHolder_ViewBinding(FindUserTitleViewHolder target, View source) {
    this.target = target;

    // Construction throws if tvFindUserTitle is absent or not a TextView.
    target.tvFindUserTitle = Utils.findRequiredViewAsType(source, R.id.tvFindUserTitle,
        "field 'tvFindUserTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    FindUserTitleViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // With target cleared first, calling unbind again reaches the check above and throws.
    this.target = null;

    target.tvFindUserTitle = null;
  }
}
