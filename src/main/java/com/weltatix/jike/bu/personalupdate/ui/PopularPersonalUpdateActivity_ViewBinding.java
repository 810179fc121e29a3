/*
 * Binds layContainer of the activity to the ViewGroup with id lay_container and clears it in
 * unbind(). The binding object holds the target only from its constructor until the first
 * unbind().
 */
package com.weltatix.jike.bu.personalupdate.ui;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public final class PopularPersonalUpdateActivity_ViewBinding implements Unbinder {
  private PopularPersonalUpdateActivity target;

  public PopularPersonalUpdateActivity_ViewBinding(PopularPersonalUpdateActivity target,
      View view) {
    this.target = target;

    target.layContainer = Utils.findRequiredViewAsType(view, R.id.lay_container, "field 'layContainer'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    PopularPersonalUpdateActivity target = this.target;
    // Guards against a repeated unbind().
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layContainer = null;
  }
}
