/*
 * Looks up the layRvContainer view in a source view and stores it on a HorizontalViewHolder, and
 * unbind clears it again. Subclass bindings run this constructor first, then bind their own
 * fields.
 */
package com.weltatix.jike.bu.feed.ui.horizontal;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public class HorizontalViewHolder_ViewBinding implements Unbinder {

  private HorizontalViewHolder target;

  public HorizontalViewHolder_ViewBinding(HorizontalViewHolder target, View source) {
    this.target = target;

    target.layRvContainer = Utils.findRequiredViewAsType(source, R.id.layRvContainer,
        "field 'layRvContainer'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    HorizontalViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target before the fields makes any second unbind throw.
    this.target = null;

    target.layRvContainer = null;
  }
}
