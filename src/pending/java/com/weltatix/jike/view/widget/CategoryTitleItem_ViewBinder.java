/*
 * Casts the untyped target to CategoryTitleItem and returns a new CategoryTitleItem_Unbinder built
 * from it, the finder and the source; a target of another type throws ClassCastException.
 */
package com.weltatix.jike.view.widget;

import butterknife.Unbinder;

public final class CategoryTitleItem_ViewBinder implements butterknife.a.d {
  @Override
  public Unbinder bind(butterknife.a.a finder, Object target, Object source) {
    return createUnbinder(finder, (CategoryTitleItem) target, source);
  }

  public Unbinder createUnbinder(butterknife.a.a finder, CategoryTitleItem target, Object source) {
    return new CategoryTitleItem_Unbinder<>(target, finder, source);
  }
}
