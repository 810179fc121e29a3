/*
 * Butter Knife binder for GuidePagerActivity: bind delegates to bindActivity, which constructs and
 * returns a GuidePagerActivity_ViewBinding from the target, finder and source.
 */
package com.weltatix.jike.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class GuidePagerActivity_ViewBinder implements ViewBinder<GuidePagerActivity> {
  @Override
  public Unbinder bind(Finder finder, GuidePagerActivity target, Object source) {
    return bindActivity(finder, target, source);
  }

  public Unbinder bindActivity(Finder finder, GuidePagerActivity target, Object source) {
    return new GuidePagerActivity_ViewBinding<>(target, finder, source);
  }
}
