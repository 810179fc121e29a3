/*
 * Butter Knife view binder for TopicRankActivity. bind returns a new TopicRankActivityUnbinder
 * built from the target, finder and source.
 */
package com.weltatix.jike.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TopicRankActivity_ViewBinder implements ViewBinder<TopicRankActivity> {
  @Override public Unbinder bind(Finder finder, final TopicRankActivity target, Object source) {
    return new TopicRankActivityUnbinder<>(target, finder, source);
  }
}
