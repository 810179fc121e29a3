package com.weltatix.jike.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.weltatix.jike.core.scaffold.recyclerview.ViewHolderHost;
import com.weltatix.jike.lib.framework.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Written for this project from its callers (the older comment lists): a ListAdapter whose rows are
 * lib.framework holders, each data row bound once it is made (initView; header and footer rows come
 * bound) and shown through its bind; the
 * holders' host. Its first page is the one a refresh asks for.
 */
public abstract class JikeAdapter<VH extends BaseViewHolder<T>, T> extends ListAdapter<VH, T> implements ViewHolderHost<T> {

    public int getFirstPage() {
        return getRefreshOffset();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = super.onCreateViewHolder(parent, viewType);
        if (holder instanceof BaseViewHolder && viewType == TYPE_ITEM) {
            ((BaseViewHolder<?>) holder).initView();
        }
        return holder;
    }

    @Override
    protected void bindItemHolder(VH holder, T item, int position) {
        holder.bind(item, position);
    }

    @Override
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int typeOf(com.weltatix.jike.core.scaffold.recyclerview.BaseViewHolder viewHolderOfSelf) {
        return viewHolderOfSelf.getItemViewType();
    }

    @Override
    public int indexOf(T item) {
        return getItems().indexOf(item);
    }

    @Override
    public boolean canSwap(int oldPosition, int newPosition) {
        return false;
    }

    @Override
    public boolean isFixedItem(int position) {
        return false;
    }

    @Override
    public int getSpanSize(int position) {
        return 1;
    }

    @Override
    public void removeAt(int position) {
        List<T> rows = getItems();
        rows.remove(position);
        setData(rows);
    }

    @Override
    public List<T> getItems() {
        List<T> rows = new ArrayList<>();
        for (int i = 0; i < getDataCount(); i++) {
            rows.add(getItem(i));
        }
        return rows;
    }

    @Override
    public boolean hasMore() {
        return false;
    }
}
