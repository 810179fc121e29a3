package com.weltatix.jike.view.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

/**
 * A row of the oldest lists: its views are bound and its listeners set once, when it is made;
 * bindData shows an item.
 */
public class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        setListeners();
    }

    /** Sets a data row's bound views up once, as its adapter makes it (headers and footers skip it). */
    public void initView() {
    }

    public void setListeners() {
    }

    public void bindData(T data, int position) {
    }

    /** The row leaves the screen (its adapter recycles it); data rows free what bindData loaded. */
    public void recycle(T data, int position) {
    }

    /** The row's pressed-state mask (none here). */
    protected View getMask() {
        return null;
    }

    /** The row's background view (none here). */
    protected View getItemBg() {
        return null;
    }
}
