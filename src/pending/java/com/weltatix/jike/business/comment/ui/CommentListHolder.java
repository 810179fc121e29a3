/*
 * A comment row that, after normal binding, starts the avatar guide on the row at position 0 when
 * the screen was opened with scrollToComment.
 */
package com.weltatix.jike.business.comment.ui;

import android.view.View;

import com.weltatix.jike.data.comment.CommentBean;
import com.weltatix.jike.lib.framework.ViewHolderHost;

class CommentListHolder extends CommentViewHolder {
    final CommentListAdapter adapter;

    CommentListHolder(CommentListAdapter adapter, View itemView, ViewHolderHost host) {
        super(itemView, host);
        this.adapter = adapter;
    }

    @Override
    public void bind(CommentBean data, int position) {
        super.bind(data, position);
        if (adapter.activity.scrollToComment && position == 0) {
            new CommentAvatarTip(this, adapter.activity.activity()).start();
        }
    }
}
