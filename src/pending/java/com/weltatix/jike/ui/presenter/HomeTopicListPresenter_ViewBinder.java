/*
 * Implements ButterKnife's ViewBinder for HomeTopicListPresenter by creating an unbinder from the
 * target, finder and source.
 */
package com.weltatix.jike.ui.presenter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomeTopicListPresenter_ViewBinder implements ViewBinder<HomeTopicListPresenter> {
  @Override
  public Unbinder bind(Finder finder, HomeTopicListPresenter target, Object source) {
    return new HomeTopicListPresenter_Unbinder<>(target, finder, source);
  }
}
