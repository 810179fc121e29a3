/*
 * Butter Knife view binder for WebActivity. bind returns a new WebActivityUnbinder built from the
 * target, finder and source.
 */
package com.weltatix.jike.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WebActivity_ViewBinder implements ViewBinder<WebActivity> {
  @Override public Unbinder bind(Finder finder, final WebActivity target, Object source) {
    return new WebActivityUnbinder<>(target, finder, source);
  }
}
