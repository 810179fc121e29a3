/*
 * Butter Knife binder for SimilarTopicItem: bind delegates to bindItem, which wraps the target,
 * finder and source in a new SimilarTopicItemBinding and returns it as the Unbinder.
 */
package com.weltatix.jike.view.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SimilarTopicItem_ViewBinder implements ViewBinder<SimilarTopicItem> {
  @Override
  public Unbinder bind(Finder finder, SimilarTopicItem target, Object source) {
    return bindItem(finder, target, source);
  }

  public Unbinder bindItem(Finder finder, SimilarTopicItem target, Object source) {
    return new SimilarTopicItemBinding<>(target, finder, source);
  }
}
