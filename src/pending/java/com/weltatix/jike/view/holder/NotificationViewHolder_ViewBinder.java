/*
 * Implements ButterKnife's ViewBinder for NotificationViewHolder by creating an unbinder from the
 * target, finder and source.
 */
package com.weltatix.jike.view.holder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NotificationViewHolder_ViewBinder implements ViewBinder<NotificationViewHolder> {
  @Override
  public Unbinder bind(Finder finder, NotificationViewHolder target, Object source) {
    return new NotificationViewHolder_Unbinder<>(target, finder, source);
  }
}
