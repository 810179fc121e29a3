/*
 * Butter Knife binder for LoadingDebugActivity: bind hands straight to bindActivity, which builds
 * a LoadingDebugActivity_ViewBinding from the target, finder and source and returns it as the
 * Unbinder.
 */
package com.weltatix.jike.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class LoadingDebugActivity_ViewBinder implements ViewBinder<LoadingDebugActivity> {
  @Override
  public Unbinder bind(Finder finder, LoadingDebugActivity target, Object source) {
    return bindActivity(finder, target, source);
  }

  public Unbinder bindActivity(Finder finder, LoadingDebugActivity target, Object source) {
    return new LoadingDebugActivity_ViewBinding<>(target, finder, source);
  }
}
