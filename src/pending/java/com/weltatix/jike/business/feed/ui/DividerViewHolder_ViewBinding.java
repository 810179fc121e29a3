/*
 * Connects a DividerViewHolder to its inflated layout: construction stores the holder and fills
 * its text field, and unbind() undoes both, so each binder supports a single unbind.
 */
package com.weltatix.jike.business.feed.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public class DividerViewHolder_ViewBinding implements Unbinder {
  private DividerViewHolder target;

  /**
   * Writes the tv_content TextView from source into target.mTvContent; no other field is bound.
   */
  public DividerViewHolder_ViewBinding(DividerViewHolder target, View source) {
    this.target = target;

    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    DividerViewHolder target = this.target;
    // A second unbind call finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvContent = null;
  }
}
