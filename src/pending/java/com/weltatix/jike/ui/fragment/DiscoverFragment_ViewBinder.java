/*
 * Butter Knife binder that creates a DiscoverFragment_ViewBinding for the fragment, returned as
 * the Unbinder that releases its views.
 */
package com.weltatix.jike.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DiscoverFragment_ViewBinder implements ViewBinder<DiscoverFragment> {
  @Override
  public Unbinder bind(Finder finder, DiscoverFragment target, Object source) {
    return new DiscoverFragment_ViewBinding<>(target, finder, source);
  }
}
