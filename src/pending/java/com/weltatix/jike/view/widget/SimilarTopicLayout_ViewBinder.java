/*
 * Butter Knife binder for SimilarTopicLayout: bind forwards to bindLayout, which builds a
 * SimilarTopicLayoutBinding from the target, finder and source and returns that object as the
 * Unbinder.
 */
package com.weltatix.jike.view.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SimilarTopicLayout_ViewBinder implements ViewBinder<SimilarTopicLayout> {
  @Override
  public Unbinder bind(Finder finder, SimilarTopicLayout target, Object source) {
    return bindLayout(finder, target, source);
  }

  public Unbinder bindLayout(Finder finder, SimilarTopicLayout target,
                                         Object source) {
    return new SimilarTopicLayoutBinding<>(target, finder, source);
  }
}
