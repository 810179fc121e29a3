/*
 * Extends the base comment binding with three views that the layout may leave out.
 */
package com.weltatix.jike.bu.comment.ui;

import android.view.View;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.bu.comment.ui.widget.ReplyCommentLayout;

public class CommentViewHolder_ViewBinding extends BaseCommentViewHolder_ViewBinding {
  private CommentViewHolder target;

  public CommentViewHolder_ViewBinding(CommentViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // Plain findViewById and findOptionalViewAsType leave the field null when the id is absent
    // instead of throwing. layRoot is read from the layComment id.
    target.dividerLine = source.findViewById(R.id.dividerLine);
    target.layReplyComment = Utils.findOptionalViewAsType(source, R.id.layReplyComment, "field 'layReplyComment'", ReplyCommentLayout.class);
    target.layRoot = source.findViewById(R.id.layComment);
  }
}
