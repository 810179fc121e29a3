package com.weltatix.jike.ui.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.weltatix.jike.model.bean.SearchHistoryObject;
import com.weltatix.jike.view.holder.SearchHistoryListViewHolder;

/**
 * Written for this project from its caller (the older search history list): one row of the given
 * layout per saved search, showing its words.
 */
public class SearchHistoryAdapter extends ListAdapter<SearchHistoryListViewHolder, SearchHistoryObject> {

    private final Context context;
    @LayoutRes
    private final int layoutRes;

    public SearchHistoryAdapter(Context context, @LayoutRes int layoutRes) {
        this.context = context;
        this.layoutRes = layoutRes;
    }

    @Override
    protected SearchHistoryListViewHolder createItemHolder(ViewGroup parent) {
        return new SearchHistoryListViewHolder(LayoutInflater.from(context).inflate(layoutRes, parent, false));
    }

    @Override
    protected void bindItemHolder(SearchHistoryListViewHolder holder, SearchHistoryObject item, int position) {
        holder.bindData(item, position);
    }
}
