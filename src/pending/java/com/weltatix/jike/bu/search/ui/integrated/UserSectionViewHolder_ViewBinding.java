/*
 * Binds the container of a user section cell by the lay_container id and nulls it on unbind,
 * releasing the view reference.
 */
package com.weltatix.jike.bu.search.ui.integrated;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public class UserSectionViewHolder_ViewBinding implements Unbinder {
  private UserSectionViewHolder target;

  public UserSectionViewHolder_ViewBinding(UserSectionViewHolder target, View source) {
    this.target = target;

    target.layContainer = Utils.findRequiredViewAsType(source, R.id.lay_container, "field 'layContainer'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    UserSectionViewHolder target = this.target;
    // The target field is cleared before the view field, so any repeat call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layContainer = null;
  }
}
