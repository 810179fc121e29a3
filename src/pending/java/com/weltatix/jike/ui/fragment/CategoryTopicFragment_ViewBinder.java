/*
 * Butter Knife binder that creates a CategoryTopicFragment_ViewBinding for the fragment and
 * returns it as the Unbinder that later releases the bound views.
 */
package com.weltatix.jike.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CategoryTopicFragment_ViewBinder implements ViewBinder<CategoryTopicFragment> {
  @Override
  public Unbinder bind(Finder finder, CategoryTopicFragment target, Object source) {
    return new CategoryTopicFragment_ViewBinding<>(target, finder, source);
  }
}
