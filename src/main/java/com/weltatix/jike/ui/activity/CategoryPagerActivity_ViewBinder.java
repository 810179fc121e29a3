/*
 * ButterKnife view binder for CategoryPagerActivity: bind passes the finder, target and source to
 * a new CategoryPagerActivity_Unbinder and returns that unbinder.
 */
package com.weltatix.jike.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CategoryPagerActivity_ViewBinder implements ViewBinder<CategoryPagerActivity> {
  @Override
  public Unbinder bind(Finder finder, CategoryPagerActivity target, Object source) {
    return new CategoryPagerActivity_Unbinder<>(target, finder, source);
  }
}
