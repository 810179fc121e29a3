package com.weltatix.jike.view.callback;

import android.support.v7.widget.RecyclerView;

/**
 * A list that loads its pages itself: refreshed from the top, watched while it scrolls, and told
 * when a load has ended without rows to apply.
 */
public interface RefreshableList {
    void refresh();

    void addScrollListener(RecyclerView.OnScrollListener listener);

    void onLoadFailed();
}
