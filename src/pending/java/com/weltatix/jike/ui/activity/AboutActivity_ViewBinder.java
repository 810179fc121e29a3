/*
 * ButterKnife view binder for AboutActivity: bind passes the finder, target and source to a new
 * AboutActivity_Unbinder and returns that unbinder.
 */
package com.weltatix.jike.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AboutActivity_ViewBinder implements ViewBinder<AboutActivity> {
  @Override
  public Unbinder bind(Finder finder, AboutActivity target, Object source) {
    return new AboutActivity_Unbinder<>(target, finder, source);
  }
}
