/*
 * Butter Knife binder generated for MyTopicViewHolder: bind passes the finder, target and source
 * to MyTopicViewHolder_Unbinder, which performs the view lookups.
 */
package com.weltatix.jike.view.holder.topic;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public final class MyTopicViewHolder_ViewBinder implements ViewBinder<MyTopicViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MyTopicViewHolder target, Object source) {
    return new MyTopicViewHolder_Unbinder<>(target, finder, source);
  }
}
