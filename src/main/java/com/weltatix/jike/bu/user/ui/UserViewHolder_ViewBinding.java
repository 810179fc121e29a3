/*
 * Extends the base user binding with the optional mute icon, which stays null when the layout has
 * none.
 */
package com.weltatix.jike.bu.user.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.weltatix.jike.R;

public class UserViewHolder_ViewBinding extends AbsUserViewHolder_ViewBinding {
  private UserViewHolder target;

  public UserViewHolder_ViewBinding(UserViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.ivMute = Utils.findOptionalViewAsType(source, R.id.ivMute, "field 'ivMute'", ImageView.class);
  }

  @Override
  public void unbind() {
    UserViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMute = null;

    // Subclass fields are cleared first, then the base call clears its own fields and its own
    // target reference.
    super.unbind();
  }
}
