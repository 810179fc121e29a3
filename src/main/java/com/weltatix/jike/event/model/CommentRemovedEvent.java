package com.weltatix.jike.event.model;

import com.weltatix.jike.model.bean.CommentBean;

/**
 * Written for this project from its caller (view.holder.comment.BaseCommentViewHolder): a comment
 * that was deleted, and whether the list that posts it removed the row itself already.
 */
public class CommentRemovedEvent {
    public final CommentBean comment;
    public final boolean handled;

    public CommentRemovedEvent(CommentBean comment, boolean handled) {
        this.comment = comment;
        this.handled = handled;
    }
}
