/*
 * Casts the untyped target to FadeInImage and returns a new FadeInImage_Unbinder built from it,
 * the finder and the source; a target of another type throws ClassCastException.
 */
package com.weltatix.jike.view.widget;

import butterknife.Unbinder;

public final class FadeInImage_ViewBinder implements butterknife.a.d {
  @Override
  public Unbinder bind(butterknife.a.a finder, Object target, Object source) {
    return createUnbinder(finder, (FadeInImage) target, source);
  }

  public Unbinder createUnbinder(butterknife.a.a finder, FadeInImage target, Object source) {
    return new FadeInImage_Unbinder<>(target, finder, source);
  }
}
