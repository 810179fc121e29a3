/*
 * ButterKnife view binder for BezierDebugActivity: bind passes the finder, target and source to a
 * new BezierDebugActivity_Unbinder and returns that unbinder.
 */
package com.weltatix.jike.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BezierDebugActivity_ViewBinder implements ViewBinder<BezierDebugActivity> {
  @Override
  public Unbinder bind(Finder finder, BezierDebugActivity target, Object source) {
    return new BezierDebugActivity_Unbinder<>(target, finder, source);
  }
}
