/*
 * Wires a CollapseTextView to its two TextViews: the constructor looks them up in the source view
 * and stores them in the target, and unbind drops those references.
 */
package com.weltatix.jike.view.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

/**
 * Both TextViews must exist in the layout. A missing id or a wrong type throws at bind time.
 */
public final class CollapseTextView_ViewBinding implements Unbinder {
  private CollapseTextView target;

  public CollapseTextView_ViewBinding(CollapseTextView target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvExpandOrCollapse = Utils.findRequiredViewAsType(source, R.id.tv_expand_or_collapse, "field 'tvExpandOrCollapse'", TextView.class);
  }

  @Override
  public void unbind() {
    CollapseTextView target = this.target;
    // Only the first unbind succeeds; target is set to null on that call, so any later call throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvExpandOrCollapse = null;
  }
}
