package com.weltatix.jike.ui.adapter;

import android.view.ViewGroup;

import com.weltatix.jike.model.bean.CommentBean;
import com.weltatix.jike.lib.framework.BaseViewHolder;
import com.weltatix.jike.view.holder.comment.BaseCommentViewHolder;

/**
 * Written for this project from its callers (the older comment screens): a list of comments whose
 * rows the screen makes (createCommentHolder) from the layout it names.
 */
public abstract class CommentAdapter extends JikeAdapter<BaseViewHolder<CommentBean>, CommentBean> {
    protected final int layoutResId;

    public CommentAdapter(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    protected abstract BaseCommentViewHolder createCommentHolder(ViewGroup parent);
}
