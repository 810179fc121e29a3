/*
 * Butter Knife binder generated for TopicMessageViewHolder: bind hands the finder, target and
 * source to TopicMessageViewHolder_ViewBinding, which performs the view lookups.
 */
package com.weltatix.jike.view.holder.message;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public final class TopicMessageViewHolder_ViewBinder implements ViewBinder<TopicMessageViewHolder> {
  @Override
  public Unbinder bind(Finder finder, TopicMessageViewHolder target, Object source) {
    return new TopicMessageViewHolder_ViewBinding<>(target, finder, source);
  }
}
