/*
 * Butter Knife binder for WeiboSharePicGrids: bind forwards to bindGrids, which creates a
 * WeiboSharePicGridsBinding from the target, finder and source and returns that object as the
 * Unbinder.
 */
package com.weltatix.jike.view.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WeiboSharePicGrids_ViewBinder implements ViewBinder<WeiboSharePicGrids> {
  @Override
  public Unbinder bind(Finder finder, WeiboSharePicGrids target, Object source) {
    return bindGrids(finder, target, source);
  }

  public Unbinder bindGrids(Finder finder, WeiboSharePicGrids target,
                                        Object source) {
    return new WeiboSharePicGridsBinding<>(target, finder, source);
  }
}
