/*
 * Implements ButterKnife's ViewBinder for DailyViewHolder by creating an unbinder from the target,
 * finder and source.
 */
package com.weltatix.jike.view.holder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DailyViewHolder_ViewBinder implements ViewBinder<DailyViewHolder> {
  @Override
  public Unbinder bind(Finder finder, DailyViewHolder target, Object source) {
    return new DailyViewHolder_Unbinder<>(target, finder, source);
  }
}
