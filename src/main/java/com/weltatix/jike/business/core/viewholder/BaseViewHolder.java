package com.weltatix.jike.business.core.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost;
import com.weltatix.jike.core.scaffold.recyclerview.ViewHolderHost;
import com.weltatix.jike.ui.adapter.JAdapter;

/**
 * Written for this project from its callers (the business holders made with the list that hosts
 * them, the older topic rows): the views are bound and set up once (initView, then onBind sets the
 * listeners), then each bind shows an item beside the one the holder showed before.
 */
public abstract class BaseViewHolder<T> extends JViewHolder<T> {

    public BaseViewHolder(View itemView, RecyclerHost<?> host) {
        super(itemView, host instanceof ViewHolderHost ? (ViewHolderHost) host : null);
        ButterKnife.bind(this, itemView);
        initView();
        onBind();
    }

    protected void initView() {
    }

    /** Sets the row's listeners; they read the bound item when they fire. */
    public void onBind() {
    }

    /** A bound holder takes clicks on its item. */
    protected boolean isSelectable() {
        return hasItem();
    }

    /** A tap may open the row's item: it has one and is still in the list. */
    public boolean canOpen() {
        return hasItem() && getAdapterPosition() != RecyclerView.NO_POSITION;
    }

    protected T currentItem() {
        return getData();
    }

    public T getItem() {
        return getData();
    }

    @SuppressWarnings("unchecked")
    protected ViewHolderHost<T> host() {
        return getHost();
    }

    @SuppressWarnings("unchecked")
    protected JAdapter<?, T> adapter() {
        return (JAdapter<?, T>) getHost();
    }

    @Override
    public void bind(T data, int position) {
        T oldItem = getData();
        super.bind(data, position);
        bind(oldItem, data, position);
        bindData(oldItem, data, position);
    }

    protected void bind(T oldItem, T item, int index) {
    }

    protected void bindData(T oldItem, T item, int position) {
    }
}
