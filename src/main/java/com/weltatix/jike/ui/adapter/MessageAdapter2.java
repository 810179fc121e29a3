package com.weltatix.jike.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.weltatix.jike.model.bean.DailyObject;
import com.weltatix.jike.view.holder.BaseViewHolder;
import com.weltatix.jike.view.holder.DailyMessageViewHolder;

/**
 * Written for this project from its caller (the older daily screen): a daily's messages, each in a
 * row of the given layout, under a header and above a footer. A subclass gives the load-more row,
 * or turns it off.
 */
public class MessageAdapter2 extends ListAdapter<BaseViewHolder, DailyObject.DailyMessageObject> {
    protected final Context context;
    private final int layoutId;

    public MessageAdapter2(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
    }

    @Override
    protected BaseViewHolder createItemHolder(ViewGroup parent) {
        BaseViewHolder holder = new DailyMessageViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
        holder.initView();
        return holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void bindItemHolder(BaseViewHolder holder, DailyObject.DailyMessageObject item, int position) {
        holder.bindData(item, position);
    }

    protected BaseViewHolder createLoadMoreHolder(ViewGroup parent) {
        return null;
    }

    protected boolean isLoadMoreDisabled() {
        return false;
    }

    @Override
    public void setLoadMoreVisible(boolean visible) {
        super.setLoadMoreVisible(visible && !isLoadMoreDisabled());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder loadMore = viewType == TYPE_LOAD_MORE ? createLoadMoreHolder(parent) : null;
        return loadMore != null ? loadMore : super.onCreateViewHolder(parent, viewType);
    }

    /** The row below all others, in place of the one shown before. */
    public void setFooter(RecyclerView.ViewHolder footer) {
        addFooter(footer);
    }
}
