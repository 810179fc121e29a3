package com.weltatix.jike.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.weltatix.jike.model.bean.CommentBean;
import com.weltatix.jike.lib.framework.BaseViewHolder;
import com.weltatix.jike.view.holder.comment.BaseCommentViewHolder;

import java.util.List;

/**
 * Written for this project from its callers (the older comment screens): a list of comments whose
 * rows the screen makes (createCommentHolder) from the layout it names; below them the screen's
 * footer row (hasFooter), or its empty view (hasEmptyView) while there are no comments. The hot
 * comments make its top section.
 */
public abstract class CommentAdapter extends CommentWithTitlesAdapter {
    protected final int layoutResId;
    private RecyclerView list;
    private RecyclerView.ViewHolder footerHolder;
    private RecyclerView.ViewHolder emptyHolder;

    public CommentAdapter(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    protected abstract BaseCommentViewHolder createCommentHolder(ViewGroup parent);

    protected BaseViewHolder createFooterHolder(ViewGroup parent) {
        return null;
    }

    protected View createEmptyView(ViewGroup parent) {
        return null;
    }

    protected boolean hasFooter() {
        return false;
    }

    protected boolean hasEmptyView() {
        return false;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        list = recyclerView;
        if (hasFooter() && footerHolder == null) {
            footerHolder = createFooterHolder(recyclerView);
            addFooter(footerHolder);
        }
    }

    @Override
    public void setData(List<CommentBean> rows) {
        if (hasEmptyView() && list != null) {
            if (rows.isEmpty() && emptyHolder == null) {
                emptyHolder = new RecyclerView.ViewHolder(createEmptyView(list)) {
                };
            }
            addFooter(rows.isEmpty() ? emptyHolder : footerHolder);
        }
        super.setData(rows);
    }

    /** Gives the footer the list's height, so the rows above it can scroll up to the list's top. */
    public void setContainerHeight(int height) {
        setFooterHeight(height);
    }

    public void setHeaderViewHolder(RecyclerView.ViewHolder header) {
        addHeader(header);
    }

    public boolean hasTopSection() {
        return hasHotComments();
    }

    public int topSectionSize() {
        return hotCount;
    }
}
