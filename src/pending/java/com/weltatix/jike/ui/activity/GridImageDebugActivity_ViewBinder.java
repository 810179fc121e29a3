/*
 * ButterKnife view binder for GridImageDebugActivity: bind forwards to bindActivity, which builds
 * a GridImageDebugActivity_Unbinder from the activity, finder and source.
 */
package com.weltatix.jike.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GridImageDebugActivity_ViewBinder implements ViewBinder<GridImageDebugActivity> {
  @Override
  public Unbinder bind(Finder finder, GridImageDebugActivity target, Object source) {
    return bindActivity(finder, target, source);
  }

  public Unbinder bindActivity(Finder finder, GridImageDebugActivity activity, Object source) {
    return new GridImageDebugActivity_Unbinder<>(activity, finder, source);
  }
}
