/*
 * ButterKnife view binder for DailyActivity: bind forwards to bindActivity, which builds a
 * DailyActivity_Unbinder from the activity, finder and source.
 */
package com.weltatix.jike.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DailyActivity_ViewBinder implements ViewBinder<DailyActivity> {
  @Override
  public Unbinder bind(Finder finder, DailyActivity target, Object source) {
    return bindActivity(finder, target, source);
  }

  public Unbinder bindActivity(Finder finder, DailyActivity activity, Object source) {
    return new DailyActivity_Unbinder<>(activity, finder, source);
  }
}
