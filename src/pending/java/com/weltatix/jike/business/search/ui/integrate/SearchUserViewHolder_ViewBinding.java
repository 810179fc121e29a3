/*
 * Binds the user-row holder's container at construction and releases it on unbind, so bindData can
 * use mLayContainer only between those two calls.
 */
package com.weltatix.jike.business.search.ui.integrate;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;

import com.weltatix.jike.R;

/**
 * Assigns mLayContainer from source by id; unbind clears it and throws if called twice.
 */
public class SearchUserViewHolder_ViewBinding implements Unbinder {
  private SearchUserViewHolder target;

  public SearchUserViewHolder_ViewBinding(SearchUserViewHolder target, View source) {
    this.target = target;

    // Fails if lay_container is missing or not a ViewGroup; bindData adds the user views and
    // spaces to this container.
    target.mLayContainer = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.lay_container, "field 'mLayContainer'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    SearchUserViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the null check.
    this.target = null;

    target.mLayContainer = null;
  }
}
