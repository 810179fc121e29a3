package com.weltatix.jike.ui.activity.base;

import androidx.fragment.app.Fragment;

/**
 * Written for this project from its callers (the ui/activity screens that host one content
 * fragment in lay_container): the swipe-back page with its layout and toolbar, and the content
 * fragment that the screen shows.
 */
public class BaseActivity extends SwipeBackActivity {
    protected Fragment mFragment;
}
