/*
 * Butter Knife binder for WeiboShareImageView: bind forwards to bindView, which creates a
 * WeiboShareImageViewBinding from the target, finder and source and returns it as the Unbinder.
 */
package com.weltatix.jike.view.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WeiboShareImageView_ViewBinder implements ViewBinder<WeiboShareImageView> {
  @Override
  public Unbinder bind(Finder finder, WeiboShareImageView target, Object source) {
    return bindView(finder, target, source);
  }

  public Unbinder bindView(Finder finder, WeiboShareImageView target, Object source) {
    return new WeiboShareImageViewBinding<>(target, finder, source);
  }
}
