/*
 * Implements ButterKnife's ViewBinder for BannerViewHolder by creating an unbinder from the
 * target, finder and source.
 */
package com.weltatix.jike.view.holder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BannerViewHolder_ViewBinder implements ViewBinder<BannerViewHolder> {
  @Override
  public Unbinder bind(Finder finder, BannerViewHolder target, Object source) {
    return new BannerViewHolder_Unbinder<>(target, finder, source);
  }
}
