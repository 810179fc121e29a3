/*
 * ButterKnife view binder for BannerListActivity: bind passes the finder, target and source to a
 * new BannerListActivity_Unbinder and returns that unbinder.
 */
package com.weltatix.jike.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BannerListActivity_ViewBinder implements ViewBinder<BannerListActivity> {
  @Override
  public Unbinder bind(Finder finder, BannerListActivity target, Object source) {
    return new BannerListActivity_Unbinder<>(target, finder, source);
  }
}
