package com.weltatix.jike.business.core.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost;

/**
 * A row of the older topic lists: its views are bound and onBind sets its listeners once, when it
 * is made; bind keeps the item and hands bindData the one it replaces.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    private final RecyclerHost host;
    private T data;

    public BaseViewHolder(View itemView, RecyclerHost host) {
        super(itemView);
        this.host = host;
        ButterKnife.bind(this, itemView);
        onBind();
    }

    public RecyclerHost host() {
        return host;
    }

    public T getData() {
        return data;
    }

    public T getItem() {
        return data;
    }

    public boolean hasItem() {
        return data != null;
    }

    /** A tap may open the row's item: it has one and is still in the list. */
    public boolean canOpen() {
        return hasItem() && getAdapterPosition() != RecyclerView.NO_POSITION;
    }

    public void bind(T item, int position) {
        T old = data;
        data = item;
        bindData(old, item, position);
    }

    /** Sets the row's listeners; they read the bound item when they fire. */
    public void onBind() {
    }

    protected void bindData(T oldItem, T item, int position) {
    }
}
