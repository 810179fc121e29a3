/*
 * Wires an InviteContactViewHolder's invite name and invite button to the TextViews in its row,
 * and unwires them once when unbound.
 */
package com.weltatix.jike.business.finduser.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

/** The binding that ButterKnife generates for the @BindView fields of InviteContactViewHolder (written for this project after the bu copy). */
public final class InviteContactViewHolder_ViewBinding implements Unbinder {

  private InviteContactViewHolder target;

  public InviteContactViewHolder_ViewBinding(InviteContactViewHolder target, View source) {
    this.target = target;

    // Fails at once if the row lacks this view or it is not a TextView; the quoted field name
    // appears in that error.
    target.inviteName = Utils.findRequiredViewAsType(source, R.id.invite_name,
        "field 'inviteName'", TextView.class);
    target.inviteBtn = Utils.findRequiredViewAsType(source, R.id.invite_btn, "field 'inviteBtn'",
        TextView.class);
  }

  @Override
  public void unbind() {
    InviteContactViewHolder target = this.target;
    // Clearing target below makes a second unbind throw, so unbinding happens only once.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.inviteName = null;
    target.inviteBtn = null;
  }
}
