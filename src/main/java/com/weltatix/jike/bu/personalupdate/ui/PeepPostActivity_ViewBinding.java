/*
 * Binds the activity's mLayContainer field to the ViewGroup with id lay_container inside the given
 * view, and unbind() later clears it. The constructor must run first, and unbind() may run only
 * once.
 */
package com.weltatix.jike.bu.personalupdate.ui;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public final class PeepPostActivity_ViewBinding implements Unbinder {
  private PeepPostActivity target;

  public PeepPostActivity_ViewBinding(PeepPostActivity target, View view) {
    this.target = target;

    target.mLayContainer = Utils.findRequiredViewAsType(view, R.id.lay_container, "field 'mLayContainer'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    PeepPostActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayContainer = null;
  }
}
