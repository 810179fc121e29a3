/*
 * ButterKnife view binder for ShareHelper: bind forwards to createUnbinder, which builds a
 * ShareHelper_ViewBinding from the target, finder and source and returns it as the Unbinder.
 */
package com.weltatix.jike.business.sso.share;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShareHelper_ViewBinder implements ViewBinder<ShareHelper> {
  @Override
  public Unbinder bind(Finder finder, ShareHelper target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, ShareHelper target, Object source) {
    return new ShareHelper_ViewBinding<>(target, finder, source);
  }
}
