/*
 * Butter Knife binder for VerticalIconTextItemLayout: bind forwards to bindLayout, which creates a
 * VerticalIconTextItemLayoutBinding from the target, finder and source and returns that object as
 * the Unbinder.
 */
package com.weltatix.jike.view.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VerticalIconTextItemLayout_ViewBinder
    implements ViewBinder<VerticalIconTextItemLayout> {
  @Override
  public Unbinder bind(Finder finder, VerticalIconTextItemLayout target, Object source) {
    return bindLayout(finder, target, source);
  }

  public Unbinder bindLayout(Finder finder, VerticalIconTextItemLayout target,
                                         Object source) {
    return new VerticalIconTextItemLayoutBinding<>(target, finder, source);
  }
}
