/*
 * Binds a JikeActivity's toolbar field and holds the target that the screen bindings extending
 * this class use. Unbind clears both.
 */
package com.weltatix.jike.ui.activity.base;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.weltatix.jike.R;

public class JikeActivity_ViewBinding<T extends JikeActivity> implements Unbinder {
  protected T target;

  public JikeActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // This lookup is optional: a layout without a toolbar id leaves mToolbar null instead of
    // failing.
    target.mToolbar = (Toolbar) finder.findOptionalView(source, R.id.toolbar);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;

    this.target = null;
  }
}
