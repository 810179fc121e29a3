package com.weltatix.jike.lib.framework;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.weltatix.jike.core.scaffold.recyclerview.ViewHolderHost;

/**
 * Written for this project from its callers (the older holders on view.holder.JikeViewHolder): a row
 * of the oldest lists (view/JikeRecyclerView). initView() binds its views once it is made; each
 * bind keeps the item, then updateView shows it. The host (its adapter) is one the rows do not
 * ask yet.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    private T item;

    public BaseViewHolder(View itemView, ViewHolderHost host) {
        super(itemView);
    }

    public void initView() {
        ButterKnife.bind(this, itemView);
    }

    public void bind(T item, int pos) {
        this.item = item;
        updateView(item, pos);
    }

    public abstract void updateView(T item, int pos);

    public T getItem() {
        return item;
    }

    public boolean isItemNonNull() {
        return item != null;
    }
}
