package com.weltatix.jike.ui.adapter;

import android.app.Activity;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.weltatix.jike.model.bean.BaseObject;
import com.weltatix.jike.view.holder.BaseViewHolder;
import com.weltatix.jike.view.holder.MessageViewHolder;

/**
 * Written for this project from its caller (the older topic history): message rows of the given
 * layout, kept in the order that compareItems gives (a negative result first); a row that comes
 * again replaces the one held when isContentChanged says it changed.
 */
public abstract class ObjectDiffAdapter<T extends BaseObject<T>> extends SortedObjectAdapter<T> {

    private final Activity activity;
    @LayoutRes
    private final int layoutId;

    public ObjectDiffAdapter(Activity activity, @LayoutRes int layoutId) {
        super(activity, layoutId);
        this.activity = activity;
        this.layoutId = layoutId;
    }

    public abstract boolean isContentChanged(T a, T b);

    public abstract long compareItems(T a, T b);

    @Override
    public long compareRank(T a, T b) {
        return compareItems(a, b);
    }

    @Override
    public boolean isNewer(T a, T b) {
        return isContentChanged(a, b);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected BaseViewHolder<T> createItemHolder(ViewGroup parent) {
        return (BaseViewHolder<T>) (BaseViewHolder<?>) new MessageViewHolder(LayoutInflater.from(activity).inflate(layoutId, parent, false));
    }
}
