package com.weltatix.jike.ui.fragment;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adds to JFragment a public listener field and the pool of row views that the fragment's lists
 * share.
 */
public abstract class RecyclerFragment extends JFragment {

    public RecyclerView.OnScrollListener recyclerViewListener;
    protected final RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();

}
