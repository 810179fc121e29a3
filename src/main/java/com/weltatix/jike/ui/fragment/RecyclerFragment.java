package com.weltatix.jike.ui.fragment;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adds only a public listener field to JFragment.
 */
public abstract class RecyclerFragment extends JFragment {

    public RecyclerView.OnScrollListener recyclerViewListener;

}
