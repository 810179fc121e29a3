/*
 * Butter Knife entry point for GuidePagerGenderLayout: bind narrows the untyped target, then
 * createUnbinder builds the unbinder returned to the caller.
 */
package com.weltatix.jike.view.widget.guidePager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GuidePagerGenderLayout_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    // The cast throws ClassCastException if target is any other type.
    return createUnbinder(finder, (GuidePagerGenderLayout) target, source);
  }

  public Unbinder createUnbinder(Finder finder, GuidePagerGenderLayout target, Object source) {
    // The constructor takes target first, then finder and source.
    return new GuidePagerGenderLayoutUnbinder<>(target, finder, source);
  }
}
