package com.weltatix.jike.ui.activity.base;

import android.content.Intent;

/**
 * Written for this project from its callers (the ui/activity list screens): a swipe-back page that
 * shows the layout of getLayoutResId(), reads its extras in parseIntent(), builds its list in initData() and loads
 * it with loadData().
 */
public abstract class BaseListActivity extends SwipeBackActivity {

    protected abstract int getLayoutResId();

    @Override
    protected int getLayoutId() {
        return getLayoutResId();
    }

    @Override
    public void initData(Intent intent) {
        parseIntent(intent);
        initData();
    }

    /** Reads the screen's extras before its list is built. */
    public void parseIntent(Intent intent) {
    }

    /** Builds the screen's list and adapter; the views are bound when it runs. */
    public void initData() {
    }

    /** Loads the list's first page from the server. */
    protected void loadData() {
        recyclerView.refresh();
    }
}
