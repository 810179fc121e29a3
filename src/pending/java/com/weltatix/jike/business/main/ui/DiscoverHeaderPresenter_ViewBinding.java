/*
 * Binds the lay_container view of the given root to mLayContainer, throwing if the id is missing
 * or is not a ViewGroup. unbind nulls the field and the target, and a second unbind throws.
 */
package com.weltatix.jike.business.main.ui;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public class DiscoverHeaderPresenter_ViewBinding implements Unbinder {
  private DiscoverHeaderPresenter target;

  public DiscoverHeaderPresenter_ViewBinding(DiscoverHeaderPresenter target, View source) {
    this.target = target;

    target.mLayContainer = Utils.findRequiredViewAsType(source, R.id.lay_container, "field 'mLayContainer'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    DiscoverHeaderPresenter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayContainer = null;
  }
}
