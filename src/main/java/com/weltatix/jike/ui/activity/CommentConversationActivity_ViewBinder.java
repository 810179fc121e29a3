/*
 * ButterKnife view binder for CommentConversationActivity: bind forwards to bindActivity, which
 * builds a CommentConversationActivity_Unbinder from the activity, finder and source.
 */
package com.weltatix.jike.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CommentConversationActivity_ViewBinder implements ViewBinder<CommentConversationActivity> {
  @Override
  public Unbinder bind(Finder finder, CommentConversationActivity target, Object source) {
    return bindActivity(finder, target, source);
  }

  public Unbinder bindActivity(Finder finder, CommentConversationActivity activity, Object source) {
    return new CommentConversationActivity_Unbinder<>(activity, finder, source);
  }
}
