/*
 * ButterKnife view binder for DebugActivity: bind forwards to bindActivity, which builds a
 * DebugActivity_Unbinder from the activity, finder and source.
 */
package com.weltatix.jike.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DebugActivity_ViewBinder implements ViewBinder<DebugActivity> {
  @Override
  public Unbinder bind(Finder finder, DebugActivity target, Object source) {
    return bindActivity(finder, target, source);
  }

  public Unbinder bindActivity(Finder finder, DebugActivity activity, Object source) {
    return new DebugActivity_Unbinder<>(activity, finder, source);
  }
}
