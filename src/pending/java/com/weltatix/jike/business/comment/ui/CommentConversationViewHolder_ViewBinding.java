/*
 * Extends the base comment binding with one more required view, the conversation content text,
 * assigned after the base fields are bound.
 */
package com.weltatix.jike.business.comment.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.weltatix.jike.R;

public class CommentConversationViewHolder_ViewBinding extends BaseCommentViewHolder_ViewBinding {
    private CommentConversationViewHolder target;

    public CommentConversationViewHolder_ViewBinding(CommentConversationViewHolder target, View view) {
        super(target, view);
        this.target = target;

        target.tvCommentConversationContent = Utils.findRequiredViewAsType(view, R.id.tv_comment_conversation_content, "field 'tvCommentConversationContent'", TextView.class);
    }
}
