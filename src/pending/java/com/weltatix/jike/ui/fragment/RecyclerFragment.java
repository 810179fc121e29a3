package com.weltatix.jike.ui.fragment;

import android.support.v7.widget.RecyclerView;

/**
 * Adds only a public listener field to JFragment.
 */
public abstract class RecyclerFragment extends JFragment {

    public RecyclerView.o recyclerViewListener;

}
