/*
 * Implements ButterKnife's ViewBinder for CategoryHeaderViewHolder, returning an unbinder built
 * from the target, finder and source.
 */
package com.weltatix.jike.view.holder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CategoryHeaderViewHolder_ViewBinder implements ViewBinder<CategoryHeaderViewHolder> {
  @Override
  public Unbinder bind(Finder finder, CategoryHeaderViewHolder target, Object source) {
    return new CategoryTopicItem_Unbinder<>(target, finder, source);
  }
}
