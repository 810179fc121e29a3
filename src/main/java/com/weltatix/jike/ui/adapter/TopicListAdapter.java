package com.weltatix.jike.ui.adapter;

import android.view.ViewGroup;

import com.weltatix.jike.core.scaffold.recyclerview.BaseViewHolder;

/**
 * Written for this project from its caller (the older category topic pages): the topic list of SimpleItemAdapter
 * under the names that caller uses, its row layout in mLayoutId and the holder of a row that is no topic made by
 * onCreateHolder.
 */
public abstract class TopicListAdapter extends SimpleItemAdapter {

    protected final int mLayoutId;

    public TopicListAdapter(int layoutId) {
        super(layoutId);
        mLayoutId = layoutId;
    }

    protected abstract BaseViewHolder onCreateHolder(ViewGroup parent);

    @Override
    protected BaseViewHolder createItemViewHolder(ViewGroup parent) {
        return onCreateHolder(parent);
    }
}
