package com.weltatix.jike.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.weltatix.jike.lib.framework.BaseViewHolder;
import com.weltatix.jike.model.api.CommentApi;
import com.weltatix.jike.model.bean.CommentBean;

import java.util.List;

/**
 * Written for this project from its callers (ui/activity/CommentActivity and its
 * view/widget/CommentRecyclerView): a message's comments in two sections, the hot ones the server
 * puts first on its first page, then the latest, each under its title row once one is set.
 */
public abstract class CommentWithTitlesAdapter extends JikeAdapter<BaseViewHolder<CommentBean>, CommentBean> {
    private static final int TYPE_HOT_TITLE = -5;
    private static final int TYPE_LATEST_TITLE = -6;

    protected int hotCount;
    private RecyclerView.ViewHolder hotTitle;
    private RecyclerView.ViewHolder latestTitle;

    @Override
    public void setData(List<CommentBean> rows) {
        hotCount = rows instanceof CommentApi.CommentPage ? ((CommentApi.CommentPage) rows).hotCount : 0;
        super.setData(rows);
    }

    public boolean hasHotComments() {
        return hotCount > 0;
    }

    public void setHotTitle(RecyclerView.ViewHolder title) {
        hotTitle = title;
        notifyDataSetChanged();
    }

    public void removeHotTitle() {
        setHotTitle(null);
    }

    public void setLatestTitle(RecyclerView.ViewHolder title) {
        latestTitle = title;
        notifyDataSetChanged();
    }

    public void removeLatestTitle() {
        setLatestTitle(null);
    }

    /** The position of the hot section's title (its first row when it has none). */
    public int getHotStartPosition() {
        return getHeaderCount();
    }

    /** The position of the latest section's title (its first row when it has none). */
    public int getLatestStartPosition() {
        return getHeaderCount() + (hotTitle != null ? 1 : 0) + hotCount;
    }

    /** The list position of the data row dataPos. */
    public int positionOf(int dataPos) {
        int position = getHeaderCount() + dataPos + (hotTitle != null ? 1 : 0);
        return dataPos >= hotCount && latestTitle != null ? position + 1 : position;
    }

    @Override
    public int getDataPosition(int position) {
        int dataPos = position - getHeaderCount() - (hotTitle != null ? 1 : 0);
        return latestTitle != null && position > getLatestStartPosition() ? dataPos - 1 : dataPos;
    }

    @Override
    public int getItemCount() {
        return super.getItemCount() + (hotTitle != null ? 1 : 0) + (latestTitle != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (hotTitle != null && position == getHotStartPosition()) {
            return TYPE_HOT_TITLE;
        }
        if (latestTitle != null && position == getLatestStartPosition()) {
            return TYPE_LATEST_TITLE;
        }
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HOT_TITLE) {
            return hotTitle;
        }
        return viewType == TYPE_LATEST_TITLE ? latestTitle : super.onCreateViewHolder(parent, viewType);
    }
}
