package com.weltatix.jike.lib.framework;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Written for this project from its caller (view/JRefreshLayout): the pull-to-refresh container of
 * the older lists. It pulls only to refresh; the list inside loads its further pages itself.
 */
public class BaseRefreshLayout extends SwipeRefreshLayout {

    public BaseRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows or hides the refresh indicator, as a new page of rows is put in place. */
    public void setRefreshingImmediately(boolean refreshing) {
        setRefreshing(refreshing);
    }

    /** Whether this layout is loading a further page; it pulls only to refresh, so never. */
    public boolean isLoadingMore() {
        return false;
    }
}
