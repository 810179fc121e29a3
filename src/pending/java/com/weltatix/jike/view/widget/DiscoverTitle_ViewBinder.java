/*
 * Casts the untyped target to DiscoverTitle and returns a new DiscoverTitle_Unbinder built from
 * it, the finder and the source; a target of another type throws ClassCastException.
 */
package com.weltatix.jike.view.widget;

import butterknife.Unbinder;

public final class DiscoverTitle_ViewBinder implements butterknife.a.d {
  @Override
  public Unbinder bind(butterknife.a.a finder, Object target, Object source) {
    return createUnbinder(finder, (DiscoverTitle) target, source);
  }

  public Unbinder createUnbinder(butterknife.a.a finder, DiscoverTitle target, Object source) {
    return new DiscoverTitle_Unbinder<>(target, finder, source);
  }
}
