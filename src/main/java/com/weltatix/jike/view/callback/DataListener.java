package com.weltatix.jike.view.callback;

/**
 * Told by the oldest list (JikeRecyclerView) when a load has ended.
 */
public interface DataListener {
    void onLoadFinished();
}
