/*
 * Implements ButterKnife's ViewBinder for CategoryViewHolder by creating an unbinder from the
 * target, finder and source.
 */
package com.weltatix.jike.view.holder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CategoryViewHolder_ViewBinder implements ViewBinder<CategoryViewHolder> {
  @Override
  public Unbinder bind(Finder finder, CategoryViewHolder target, Object source) {
    return new CategoryViewHolder_Unbinder<>(target, finder, source);
  }
}
