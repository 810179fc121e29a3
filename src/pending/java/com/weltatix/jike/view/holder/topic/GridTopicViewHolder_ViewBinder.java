/*
 * Butter Knife binder generated for GridTopicViewHolder: bind passes the finder, target and source
 * to GridTopicViewHolder_Unbinder, which performs the bound view lookups.
 */
package com.weltatix.jike.view.holder.topic;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public final class GridTopicViewHolder_ViewBinder implements ViewBinder<GridTopicViewHolder> {
  @Override
  public Unbinder bind(Finder finder, GridTopicViewHolder target, Object source) {
    return new GridTopicViewHolder_Unbinder<>(target, finder, source);
  }
}
