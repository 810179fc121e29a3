package com.weltatix.jike.core.scaffold.recyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of a list whose host (its adapter) the holder can ask about the other rows. Binding keeps
 * the item, then bindData shows it.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    private final ViewHolderHost host;
    private T data;

    public BaseViewHolder(View itemView, ViewHolderHost host) {
        super(itemView);
        this.host = host;
    }

    public ViewHolderHost getHost() {
        return host;
    }

    public T getData() {
        return data;
    }

    public boolean hasItem() {
        return data != null;
    }

    public int getViewType() {
        return getItemViewType();
    }

    public void bind(T data, int position) {
        this.data = data;
        bindData(data, position);
    }

    /** Shows the bound item; position is its data position. */
    public void bindData(T data, int position) {
    }
}
