/*
 * Binds the Bezier debug screen's one required view to its field and clears it on unbind; a layout
 * without that view fails binding.
 */
package com.weltatix.jike.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.weltatix.jike.R;

public class BezierDebugActivity_Unbinder<T extends BezierDebugActivity> implements Unbinder {
  protected T target;

  public BezierDebugActivity_Unbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.mLayPullBezier = finder.findRequiredView(source, R.id.lay_pull_bezier, "field 'mLayPullBezier'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLayPullBezier = null;

    this.target = null;
  }
}
