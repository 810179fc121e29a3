/*
 * Butter Knife view binder for TopicActivity. bind returns a new TopicActivityUnbinder built from
 * the target, finder and source.
 */
package com.weltatix.jike.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TopicActivity_ViewBinder implements ViewBinder<TopicActivity> {
  @Override public Unbinder bind(Finder finder, final TopicActivity target, Object source) {
    return new TopicActivityUnbinder<>(target, finder, source);
  }
}
