package com.weltatix.jike.ui.activity.base;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.weltatix.jike.view.PagedListView;

/**
 * Written for this project from its callers (the ui/activity screens that host one content
 * fragment in lay_container): the swipe-back page with its layout and toolbar, and the content
 * fragment that the screen shows, or the paged list that it fills itself. Screens that give their
 * layout as getLayoutRes read their intent in handleIntent and set up their views in initViews,
 * both run by JikeActivity.onCreate once the layout is bound.
 */
public class BaseActivity extends SwipeBackActivity {
    protected Fragment mFragment;
    protected PagedListView listView;

    public Context getContext() {
        return this;
    }

    /** Whether the screen is going away, when it starts nothing more. */
    protected boolean isBusy() {
        return isFinishing();
    }

    protected int getLayoutRes() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return getLayoutRes();
    }

    public void handleIntent(Intent intent) {
    }

    public void initViews() {
    }

    @Override
    public void initData(Intent intent) {
        handleIntent(intent);
    }

    @Override
    public void setupView() {
        initViews();
    }

    /** Runs the action after the delay, unless the screen is destroyed first. */
    public void runDelayed(Runnable action, long delayMillis) {
        postDelayed(action, delayMillis);
    }

    /** A screen that shows its list in pages hands the listener to the page it shows. */
    public void addOnScrollListener(RecyclerView.OnScrollListener listener) {
    }
}
