package com.weltatix.jike.event.model;

import com.weltatix.jike.model.bean.CommentBean;

/**
 * Written for this project from its caller (view.holder.comment.BaseCommentViewHolder): a comment
 * whose like changed.
 */
public class CommentUpdateEvent {
    public final CommentBean comment;

    public CommentUpdateEvent(CommentBean comment) {
        this.comment = comment;
    }
}
