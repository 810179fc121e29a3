/*
 * Casts the untyped target to InputLayout and returns a new InputLayout_Unbinder built from it,
 * the finder and the source; a target of another type throws ClassCastException.
 */
package com.weltatix.jike.view.widget;

import butterknife.Unbinder;

public final class InputLayout_ViewBinder implements butterknife.a.d {
  @Override
  public Unbinder bind(butterknife.a.a finder, Object target, Object source) {
    return createUnbinder(finder, (InputLayout) target, source);
  }

  public Unbinder createUnbinder(butterknife.a.a finder, InputLayout target, Object source) {
    return new InputLayout_Unbinder<>(target, finder, source);
  }
}
