/*
 * Butter Knife binder generated for BaseTopicViewHolder: bind passes the finder, target and source
 * to BaseTopicViewHolder_Unbinder, which performs the bound view lookups.
 */
package com.weltatix.jike.view.holder.topic;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public final class BaseTopicViewHolder_ViewBinder implements ViewBinder<BaseTopicViewHolder> {
  @Override
  public Unbinder bind(Finder finder, BaseTopicViewHolder target, Object source) {
    return new BaseTopicViewHolder_Unbinder<>(target, finder, source);
  }
}
