/*
 * Butter Knife binder for UserHeader: bind delegates to bindHeader, which constructs a
 * UserHeaderBinding from the target, finder and source and returns it as the Unbinder.
 */
package com.weltatix.jike.view.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserHeader_ViewBinder implements ViewBinder<UserHeader> {
  @Override
  public Unbinder bind(Finder finder, UserHeader target, Object source) {
    return bindHeader(finder, target, source);
  }

  public Unbinder bindHeader(Finder finder, UserHeader target, Object source) {
    return new UserHeaderBinding<>(target, finder, source);
  }
}
