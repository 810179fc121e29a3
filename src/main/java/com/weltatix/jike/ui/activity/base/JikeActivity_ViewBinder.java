/*
 * Butter Knife view binder for JikeActivity: bind hands off to bindActivity, which builds a
 * JikeActivity_ViewBinding from the target, finder and source and returns it as the Unbinder.
 */
package com.weltatix.jike.ui.activity.base;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class JikeActivity_ViewBinder implements ViewBinder<JikeActivity> {
  @Override
  public Unbinder bind(Finder finder, JikeActivity target, Object source) {
    return bindActivity(finder, target, source);
  }

  public Unbinder bindActivity(Finder finder, JikeActivity target, Object source) {
    return new JikeActivity_ViewBinding<>(target, finder, source);
  }
}
