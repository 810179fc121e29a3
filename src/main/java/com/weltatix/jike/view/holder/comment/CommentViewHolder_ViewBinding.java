/*
 * Binds the plain comment row's content, its replied-message block and its divider on top of the
 * base comment fields, and clears them after the base ones in unbind.
 */
package com.weltatix.jike.view.holder.comment;

import android.widget.TextView;

import butterknife.internal.Finder;

import com.weltatix.jike.R;

public class CommentViewHolder_ViewBinding<T extends CommentViewHolder> extends BaseCommentViewHolder_ViewBinding<T> {
  public CommentViewHolder_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.tvCommentContent = finder.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'tvCommentContent'", TextView.class);
    target.layRepliedMessage = finder.findRequiredView(source, R.id.lay_replied_message, "field 'layRepliedMessage'");
    target.tvRepliedMessageContent = finder.findRequiredViewAsType(source, R.id.tv_replied_message_content, "field 'tvRepliedMessageContent'", TextView.class);
    target.dividerLine = finder.findRequiredView(source, R.id.divider_line, "field 'dividerLine'");
  }

  @Override
  public void unbind() {
    // The local copy is needed because super.unbind sets this.target to null. A second unbind
    // throws there, before these fields are touched.
    T target = this.target;
    super.unbind();

    target.tvCommentContent = null;
    target.layRepliedMessage = null;
    target.tvRepliedMessageContent = null;
    target.dividerLine = null;
  }
}
