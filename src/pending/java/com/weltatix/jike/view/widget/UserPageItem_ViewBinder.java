/*
 * Butter Knife binder for UserPageItem: bind delegates to bindItem, which constructs a
 * UserPageItemBinding from the target, finder and source and returns it as the Unbinder.
 */
package com.weltatix.jike.view.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserPageItem_ViewBinder implements ViewBinder<UserPageItem> {
  @Override
  public Unbinder bind(Finder finder, UserPageItem target, Object source) {
    return bindItem(finder, target, source);
  }

  public Unbinder bindItem(Finder finder, UserPageItem target, Object source) {
    return new UserPageItemBinding<>(target, finder, source);
  }
}
