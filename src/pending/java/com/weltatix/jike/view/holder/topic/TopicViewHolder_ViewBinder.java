/*
 * Casts the untyped target to TopicViewHolder and returns a new TopicViewHolder_Unbinder built
 * from it, the finder and the source; a target of another type throws ClassCastException.
 */
package com.weltatix.jike.view.holder.topic;

import butterknife.Unbinder;

public final class TopicViewHolder_ViewBinder implements butterknife.a.d {
  @Override
  public Unbinder bind(butterknife.a.a finder, Object target, Object source) {
    return createUnbinder(finder, (TopicViewHolder) target, source);
  }

  public Unbinder createUnbinder(butterknife.a.a finder, TopicViewHolder target, Object source) {
    return new TopicViewHolder_Unbinder<>(target, finder, source);
  }
}
