/*
 * Casts the untyped target to CategoryTopicItem and returns a new CategoryTopicItem_Unbinder built
 * from it, the finder and the source; a target of another type throws ClassCastException.
 */
package com.weltatix.jike.view.widget;

import butterknife.Unbinder;

public final class CategoryTopicItem_ViewBinder implements butterknife.a.d {
  @Override
  public Unbinder bind(butterknife.a.a finder, Object target, Object source) {
    return createUnbinder(finder, (CategoryTopicItem) target, source);
  }

  public Unbinder createUnbinder(butterknife.a.a finder, CategoryTopicItem target, Object source) {
    return new CategoryTopicItem_Unbinder<>(target, finder, source);
  }
}
