package com.weltatix.jike.lib.framework;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.weltatix.jike.core.scaffold.recyclerview.ViewHolderHost;

/**
 * Written for this project from its callers (the older holders on view.holder.JikeViewHolder): a row
 * of the oldest lists (view/JikeRecyclerView). initView() binds its views once it is made; each
 * bind keeps the item, then updateView shows it; notifyItemUpdated shows it again. The host is
 * the list (its adapter) that holds the row.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    private T item;
    private final ViewHolderHost<T> host;

    public BaseViewHolder(View itemView, ViewHolderHost host) {
        super(itemView);
        this.host = host;
    }

    public ViewHolderHost<T> getHost() {
        return host;
    }

    public void initView() {
        ButterKnife.bind(this, itemView);
    }

    public void bind(T item, int pos) {
        this.item = item;
        updateView(item, pos);
    }

    public abstract void updateView(T item, int pos);

    /** Called once the list stops scrolling with the row shown (e.g. to load its pictures). */
    public void updateViewWhenScrollIdle(T item, int pos) {
    }

    /** Shows the row's item again after it changed. */
    public void notifyItemUpdated() {
        updateView(item, getAdapterPosition());
    }

    /** Whether the row at dataPos is drawn without the divider above it. */
    public boolean disableDivider(int dataPos) {
        return false;
    }

    public void setItem(T item) {
        this.item = item;
    }

    public T getItem() {
        return item;
    }

    public boolean isItemNonNull() {
        return item != null;
    }
}
