/*
 * Binds FeedFragment's toolbar, app bar and fake status bar into its fields after the list
 * fragment's parent binding has run; the inflated layout must contain these IDs, or ButterKnife's
 * required lookups throw an error that names the missing field.
 */
package com.weltatix.jike.business.feed.ui;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.fragment.JListFragment_ViewBinding;

public class FeedFragment_ViewBinding extends JListFragment_ViewBinding {
    private FeedFragment target;

    public FeedFragment_ViewBinding(FeedFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
        target.mLayAppBar = Utils.findRequiredViewAsType(source, R.id.lay_app_bar, "field 'mLayAppBar'", AppBarLayout.class);
        target.mFakeStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'mFakeStatusBar'");
    }
}
