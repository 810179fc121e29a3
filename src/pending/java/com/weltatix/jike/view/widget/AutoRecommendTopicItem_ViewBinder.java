/*
 * Casts the untyped target to AutoRecommendTopicItem and returns a new
 * AutoRecommendTopicItem_Unbinder built from it, the finder and the source; another type throws
 * ClassCastException.
 */
package com.weltatix.jike.view.widget;

import butterknife.Unbinder;

public final class AutoRecommendTopicItem_ViewBinder implements butterknife.a.d {
  @Override
  public Unbinder bind(butterknife.a.a finder, Object target, Object source) {
    return createUnbinder(finder, (AutoRecommendTopicItem) target, source);
  }

  public Unbinder createUnbinder(butterknife.a.a finder, AutoRecommendTopicItem target, Object source) {
    return new AutoRecommendTopicItem_Unbinder<>(target, finder, source);
  }
}
