/*
 * Screen hosting the popular feed. A PopularPageHelper, created in initPage with the "tag" intent
 * extra, owns the page content, while the activity handles the app bar and status bar around it.
 * State saving and load-more callbacks are passed to the helper, so initPage must run before
 * onSaveInstanceState or addCallback.
 */
package com.weltatix.jike.business.feed.ui;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.view.View;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.lib.framework.listener.OnLoadMoreListener;
import com.weltatix.jike.lib.util.DeviceUtils;
import com.weltatix.jike.ui.activity.JActivity;
import com.weltatix.jike.util.DisplayUtils;
import com.weltatix.jike.util.StatusBarUtil;

public class PopularActivity extends JActivity {
    @BindView
    AppBarLayout mLayAppBar;
    private PopularPageHelper pageHelper;

    public @BindView
    View mFakeStatusBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_popular;
    }

    @Override
    protected void setupContainer() {
        super.setupContainer();
        StatusBarUtil.fitStatusBar(findViewById(R.id.lay_container));
    }

    @Override
    public void initPage(Bundle savedInstanceState) {
        pageHelper = new PopularPageHelper(activity(), getIntent().getStringExtra("tag"));
        pageHelper.init(getWindow().getDecorView(), getSupportFragmentManager(), savedInstanceState);

        // With a translucent status bar, the fake status bar view is given the real status bar
        // height.
        if (DisplayUtils.isTranslucentStatusBar()) {
            mFakeStatusBar.getLayoutParams().height = DeviceUtils.getStatusBarHeight();
        }

        // notify global layout listeners whenever the app bar offset changes
        mLayAppBar.addOnOffsetChangedListener((appBarLayout, verticalOffset) ->
                mLayAppBar.getViewTreeObserver().dispatchOnGlobalLayout());
        // Every load-more callback expands the app bar with animation, whatever the value of
        // noMore.
        pageHelper.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(boolean noMore) {
                mLayAppBar.setExpanded(true, true);
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Helper state is written into the same bundle, after the activity's own state.
        pageHelper.saveState(outState);
    }

    @Override
    public void addCallback(OnLoadMoreListener callback) {
        // Callbacks go straight to the helper, which must already exist from initPage.
        pageHelper.addOnLoadMoreListener(callback);
    }
}
