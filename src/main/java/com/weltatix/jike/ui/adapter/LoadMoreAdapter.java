package com.weltatix.jike.ui.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Written for this project from its caller (the older topic history): the oldest list's adapter
 * that tells whether its list was scrolled to its last row.
 */
public abstract class LoadMoreAdapter<VH extends RecyclerView.ViewHolder, DATA> extends ListAdapter<VH, DATA> {

    /** Whether the list shows its last row (a list of no rows counts as at its end). */
    public boolean reachedEnd(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        return layoutManager.findLastVisibleItemPosition() >= getItemCount() - 1;
    }
}
