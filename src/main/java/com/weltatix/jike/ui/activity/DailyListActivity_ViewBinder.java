/*
 * ButterKnife view binder for DailyListActivity: bind forwards to bindActivity, which builds a
 * DailyListActivity_Unbinder from the activity, finder and source.
 */
package com.weltatix.jike.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DailyListActivity_ViewBinder implements ViewBinder<DailyListActivity> {
  @Override
  public Unbinder bind(Finder finder, DailyListActivity target, Object source) {
    return bindActivity(finder, target, source);
  }

  public Unbinder bindActivity(Finder finder, DailyListActivity activity, Object source) {
    return new DailyListActivity_Unbinder<>(activity, finder, source);
  }
}
