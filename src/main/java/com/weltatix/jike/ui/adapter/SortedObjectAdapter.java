package com.weltatix.jike.ui.adapter;

import android.app.Activity;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.weltatix.jike.model.bean.BaseObject;
import com.weltatix.jike.view.holder.BaseViewHolder;
import com.weltatix.jike.view.holder.TopicViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Written for this project from its callers (the older banner's topic list): topic rows of the
 * given layout, kept in the order that compareRank gives (a negative rank first); a row that comes
 * again replaces the one held only when isNewer says it is newer.
 */
public abstract class SortedObjectAdapter<T extends BaseObject<T>> extends LoadMoreAdapter<BaseViewHolder<T>, T> {

    private final Activity activity;
    @LayoutRes
    private final int layoutId;

    public SortedObjectAdapter(Activity activity, @LayoutRes int layoutId) {
        this.activity = activity;
        this.layoutId = layoutId;
    }

    public abstract long compareRank(T a, T b);

    public abstract boolean isNewer(T a, T b);

    @Override
    @SuppressWarnings("unchecked")
    protected BaseViewHolder<T> createItemHolder(ViewGroup parent) {
        return (BaseViewHolder<T>) (BaseViewHolder<?>) new TopicViewHolder(LayoutInflater.from(activity).inflate(layoutId, parent, false));
    }

    @Override
    protected void bindItemHolder(BaseViewHolder<T> holder, T item, int position) {
        holder.bindData(item, position);
    }

    @Override
    public void setData(List<T> rows) {
        super.setData(merge(new ArrayList<>(), rows));
    }

    @Override
    public void appendData(List<T> rows) {
        List<T> held = new ArrayList<>();
        for (int i = 0; i < getDataCount(); i++) {
            held.add(getItem(i));
        }
        super.setData(merge(held, rows));
    }

    private List<T> merge(List<T> held, List<T> rows) {
        for (T row : rows) {
            int i = held.indexOf(row);
            if (i < 0) {
                held.add(row);
            } else if (isNewer(row, held.get(i))) {
                held.set(i, row);
            }
        }
        held.sort((a, b) -> Long.signum(compareRank(a, b)));
        return held;
    }
}
