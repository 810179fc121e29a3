/*
 * Binds a comments container and the inner comments group into a TopicCommentPresenter as
 * ViewGroup fields and clears them on unbind.
 */
package com.weltatix.jike.business.feed.ui.card.post.presenter;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public final class TopicCommentPresenter_ViewBinding implements Unbinder {
  private TopicCommentPresenter target;

  public TopicCommentPresenter_ViewBinding(TopicCommentPresenter target, View source) {
    this.target = target;

    // Both are cast only to ViewGroup, so any container class in the layout passes, but a missing
    // id throws.
    target.layCommentsContainer = Utils.findRequiredViewAsType(source, R.id.lay_comments_container, "field 'layCommentsContainer'", ViewGroup.class);
    target.layComments = Utils.findRequiredViewAsType(source, R.id.lay_comments, "field 'layComments'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    TopicCommentPresenter target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Marks the binding cleared so repeat calls throw.
    this.target = null;

    target.layCommentsContainer = null;
    target.layComments = null;
  }
}
