/*
 * Binds three views of the find-user header into a presenter rather than a view holder: the
 * private tip layout, its OK text and the contacts header. unbind nulls all three, and a second
 * call throws.
 */
package com.weltatix.jike.bu.finduser.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public final class FindUserHeaderPresenter_ViewBinding implements Unbinder {

  private FindUserHeaderPresenter target;

  public FindUserHeaderPresenter_ViewBinding(FindUserHeaderPresenter target, View source) {
    this.target = target;

    target.layPrivateTip = Utils.findRequiredViewAsType(source, R.id.layPrivateTip,
        "field 'layPrivateTip'", RelativeLayout.class);
    // tvOk must be a TextView, while layHeaderContacts below is kept as a plain View without a
    // type check.
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tvOk, "field 'tvOk'",
        TextView.class);
    target.layHeaderContacts = Utils.findRequiredView(source, R.id.layHeaderContacts, "field 'layHeaderContacts'");
  }

  @Override
  public void unbind() {
    FindUserHeaderPresenter target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.layPrivateTip = null;
    target.tvOk = null;
    target.layHeaderContacts = null;
  }
}
