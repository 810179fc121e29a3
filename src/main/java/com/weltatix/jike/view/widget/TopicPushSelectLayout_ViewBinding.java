/*
 * Looks up the open and close TopicPushSelectItem rows of a TopicPushSelectLayout by id, each one
 * required and type-checked. unbind clears them and the target, and throws if called twice.
 */
package com.weltatix.jike.view.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.weltatix.jike.R;

public class TopicPushSelectLayout_ViewBinding<T extends TopicPushSelectLayout> implements Unbinder {
  protected T target;

  public TopicPushSelectLayout_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mLayOpen = finder.findRequiredViewAsType(source, R.id.lay_open, "field 'mLayOpen'", TopicPushSelectItem.class);
    target.mLayClose = finder.findRequiredViewAsType(source, R.id.lay_close, "field 'mLayClose'", TopicPushSelectItem.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLayOpen = null;
    target.mLayClose = null;

    this.target = null;
  }
}
