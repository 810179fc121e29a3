/*
 * ButterKnife view binder for CommentActivity: bind forwards to bindActivity, which builds a
 * CommentActivity_Unbinder from the activity, finder and source.
 */
package com.weltatix.jike.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CommentActivity_ViewBinder implements ViewBinder<CommentActivity> {
  @Override
  public Unbinder bind(Finder finder, CommentActivity target, Object source) {
    return bindActivity(finder, target, source);
  }

  public Unbinder bindActivity(Finder finder, CommentActivity activity, Object source) {
    return new CommentActivity_Unbinder<>(activity, finder, source);
  }
}
