/*
 * Casts the untyped target to DailyActionLayout and returns a new DailyActionLayout_Unbinder built
 * from it, the finder and the source; a target of another type throws ClassCastException.
 */
package com.weltatix.jike.view.widget;

import butterknife.Unbinder;

public final class DailyActionLayout_ViewBinder implements butterknife.a.d {
  @Override
  public Unbinder bind(butterknife.a.a finder, Object target, Object source) {
    return createUnbinder(finder, (DailyActionLayout) target, source);
  }

  public Unbinder createUnbinder(butterknife.a.a finder, DailyActionLayout target, Object source) {
    return new DailyActionLayout_Unbinder<>(target, finder, source);
  }
}
