package com.weltatix.jike.ui.activity.base;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.weltatix.jike.view.PagedListView;

/**
 * Written for this project from its callers (the ui/activity screens that host one content
 * fragment in lay_container): the swipe-back page with its layout and toolbar, and the content
 * fragment that the screen shows, or the paged list that it fills itself.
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
}
