/*
 * Adds the conversation row's content text to the comment fields that the base binding fills.
 */
package com.weltatix.jike.view.holder.comment;

import android.widget.TextView;

import butterknife.internal.Finder;

import com.weltatix.jike.R;

public class CommentConversationViewHolder_ViewBinding<T extends CommentConversationViewHolder> extends BaseCommentViewHolder_ViewBinding<T> {
  public CommentConversationViewHolder_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.tvCommentConversationContent = finder.findRequiredViewAsType(source, R.id.tv_comment_conversation_content, "field 'tvCommentConversationContent'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied before super.unbind, which nulls this.target and would leave nothing to clear this
    // class's field on.
    T target = this.target;
    super.unbind();

    target.tvCommentConversationContent = null;
  }
}
