/*
 * The adapter for the comment screen. Every item row is a CommentListHolder inflated from the
 * layout given at construction, the bottom row is a spacer, and the empty and footer views come
 * from fixed layouts. It keeps the activity so its holders can reach it.
 */
package com.weltatix.jike.business.comment.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltatix.jike.R;
import com.weltatix.jike.lib.framework.JViewHolder;

class CommentListAdapter extends CommentAdapter {
    /**
     * Read by CommentListHolder for scrollToComment and by CommentAvatarTip to post and show the
     * guide.
     */
    final CommentActivity activity;

    CommentListAdapter(CommentActivity activity, int layoutRes) {
        super(layoutRes);
        this.activity = activity;
    }

    @Override
    protected JViewHolder createItemViewHolder(ViewGroup parent) {
        return createCommentViewHolder(parent);
    }

    @Override
    protected JViewHolder createBottomViewHolder(ViewGroup parent) {
        // 底部空隙
        return createBottomSpaceHolder(parent);
    }

    @Override
    protected BaseCommentViewHolder createCommentViewHolder(ViewGroup parent) {
        // 评论条目
        return new CommentListHolder(this, LayoutInflater.from(parent.getContext()).inflate(itemLayoutRes, parent, false), this);
    }

    protected BaseCommentViewHolder createBottomSpaceHolder(ViewGroup parent) {
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_bottom_space, parent, false);
        return new CommentViewHolder(view, this);
    }

    @Override
    protected View createEmptyView(ViewGroup parent) {
        return LayoutInflater.from(activity).inflate(R.layout.layout_no_comments, parent, false);
    }

    @Override
    protected int getFooterLayoutRes() {
        return R.layout.footer_comment;
    }
}
