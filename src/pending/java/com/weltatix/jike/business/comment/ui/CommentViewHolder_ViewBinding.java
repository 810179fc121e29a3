/*
 * Adds views that a comment row may lack. The divider line and reply layout are looked up without
 * being required, so either field is left null when its ID is absent from the layout. Code that
 * uses them must check for null.
 */
package com.weltatix.jike.business.comment.ui;

import android.view.View;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.business.comment.ui.widget.ReplyCommentLayout;

public class CommentViewHolder_ViewBinding extends BaseCommentViewHolder_ViewBinding {
    private CommentViewHolder target;

    public CommentViewHolder_ViewBinding(CommentViewHolder target, View source) {
        super(target, source);

        this.target = target;

        target.dividerLine = source.findViewById(R.id.divider_line);
        target.layReplyComment = Utils.findOptionalViewAsType(source, R.id.lay_reply_comment, "field 'layReplyComment'", ReplyCommentLayout.class);
    }
}
