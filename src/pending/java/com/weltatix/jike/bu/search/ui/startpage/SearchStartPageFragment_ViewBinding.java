/*
 * Binds a search start page's container through the camel-case layContainer id and releases it on
 * unbind.
 */
package com.weltatix.jike.bu.search.ui.startpage;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public class SearchStartPageFragment_ViewBinding implements Unbinder {
  private SearchStartPageFragment target;

  public SearchStartPageFragment_ViewBinding(SearchStartPageFragment target, View source) {
    this.target = target;

    // Required and cast to ViewGroup, so a missing id or a non-group view fails when the fragment
    // binds.
    target.layContainer = Utils.findRequiredViewAsType(source, R.id.layContainer, "field 'layContainer'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    SearchStartPageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layContainer = null;
  }
}
