/*
 * Butter Knife binder generated for HomeTopicViewHolder: bind passes the finder, target and source
 * to HomeTopicViewHolder_Unbinder, which performs the bound view lookups.
 */
package com.weltatix.jike.view.holder.topic;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public final class HomeTopicViewHolder_ViewBinder implements ViewBinder<HomeTopicViewHolder> {
  @Override
  public Unbinder bind(Finder finder, HomeTopicViewHolder target, Object source) {
    return new HomeTopicViewHolder_Unbinder<>(target, finder, source);
  }
}
