/*
 * Butter Knife binder generated for RankTopicViewHolder: bind passes the finder, target and source
 * to RankTopicViewHolder_Unbinder, which performs the bound view lookups.
 */
package com.weltatix.jike.view.holder.topic;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public final class RankTopicViewHolder_ViewBinder implements ViewBinder<RankTopicViewHolder> {
  @Override
  public Unbinder bind(Finder finder, RankTopicViewHolder target, Object source) {
    return new RankTopicViewHolder_Unbinder<>(target, finder, source);
  }
}
