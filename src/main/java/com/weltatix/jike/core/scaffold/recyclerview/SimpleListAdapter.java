package com.weltatix.jike.core.scaffold.recyclerview;

import android.view.ViewGroup;

import com.weltatix.jike.business.core.viewholder.JViewHolder;
import com.weltatix.jike.ui.adapter.JAdapter;

import java.util.List;

/** A fixed list of items, each shown in the holder that createItemViewHolder gives. */
public abstract class SimpleListAdapter<T> extends JAdapter<JViewHolder<T>, T> {

    public SimpleListAdapter(List<T> items) {
        getItems().addAll(items);
    }

    protected abstract BaseViewHolder<T> createItemViewHolder(ViewGroup parent);

    @Override
    protected JViewHolder<T> createHolder(ViewGroup parent) {
        return (JViewHolder<T>) createItemViewHolder(parent);
    }
}
