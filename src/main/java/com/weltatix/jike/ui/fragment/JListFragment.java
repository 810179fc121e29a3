/*
 * List fragment that fills the layout_container layout with a recycler view, its adapter and an
 * optional empty view, wrapped in a refresh layout when the subclass supplies one. It hooks into
 * JFragment's loading: onFirstLoad runs either at once in onViewReady or lazily on first
 * visibility. onRefresh and setLoading go through updateLoading, which reloads the recycler or
 * starts the refresh layout's spinner.
 */
package com.weltatix.jike.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.core.util.ViewFinder;
import com.weltatix.jike.helper.ViewHelper;
import com.weltatix.jike.ui.adapter.JAdapter;
import com.weltatix.jike.view.JRecyclerView;

public abstract class JListFragment<RefreshLayout extends com.weltatix.jike.view.widget.refresh.RefreshLayout> extends JFragment {

    protected RefreshLayout refreshLayout;

    @BindView(R.id.lay_container)
    protected ViewGroup mContainer;

    /**
     * 是否在 onViewReady 中调用{@link ViewHelper#adjustContainer(View)}方法
     */
    protected boolean shouldApplyInsets() {
        return true;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.layout_container, container, false);
    }

    @Override
    public void onViewReady(View rootView, Bundle savedInstanceState) {
        // The subclass factories run in this order: the adapter must exist before the empty view
        // is set on it, and both before setAdapter.
        refreshLayout = getRefreshLayout();
        recyclerView = createRecyclerView();
        adapter = createAdapter();
        // The throwaway FrameLayout is only the inflation parent, so the empty view gets
        // margin-capable layout params for the top margin set below.
        View self = createEmptyView(new FrameLayout(getJActivity()));
        if (self != null) {
            adapter.setEmptyView(self);
        }
        recyclerView.setAdapter(adapter);

        // A refresh layout wraps the recycler and goes into the container in its place.
        if (refreshLayout != null) {
            refreshLayout.setRecyclerView(recyclerView);
            mContainer.addView((View) refreshLayout);
        } else {
            mContainer.addView(recyclerView);
        }
        // Eager lists load here; lazy ones wait for JFragment to call onFirstLoad on first
        // visibility.
        if (!shouldLoadOnFirstVisible()) {
            onFirstLoad();
        }
        if (shouldApplyInsets()) {
            ViewHelper.adjustContainer(mContainer);
        }
    }


    protected abstract JRecyclerView createRecyclerView();

    protected abstract JAdapter createAdapter();

    protected abstract RefreshLayout getRefreshLayout();

    protected View createEmptyView(FrameLayout parent) {
        View self;
        int[] res = getEmptyViewRes();
        if (res == null) {
            self = null;
        } else {
            self = LayoutInflater.from(getContext()).inflate(R.layout.layout_empty_view, parent, false);
            ImageView ivPic = (ImageView) ViewFinder.find(self, R.id.iv_pic);
            TextView tvTitle = (TextView) ViewFinder.find(self, R.id.tv_title);
            // The array is {image res, text res}, each shown only when above 0; e.g. {icon, 0}
            // shows the image and hides the title. Any other length keeps the layout's defaults.
            if (res.length == 2) {
                ivPic.setVisibility(res[0] > 0 ? View.VISIBLE : View.GONE);
                if (res[0] > 0) {
                    ivPic.setImageResource(res[0]);
                }
                tvTitle.setVisibility(res[1] > 0 ? View.VISIBLE : View.GONE);
                if (res[1] > 0) {
                    tvTitle.setText(res[1]);
                }
            }
            // A positive placeholder height pushes the empty view down by that top margin.
            if (getPlaceholderHeight() > 0) {
                ((ViewGroup.MarginLayoutParams) self.getLayoutParams()).topMargin = getPlaceholderHeight();
                self.requestLayout();
            }
        }
        return self;
    }

    /**
     * 是否要使用 recyclerView 的刷新
     */
    protected boolean shouldUseRecyclerRefresh() {
        return true;
    }

    protected boolean isLoadDisabled() {
        return false;
    }

    protected int[] getEmptyViewRes() {
        return null;
    }

    protected int getPlaceholderHeight() {
        return 0;
    }

    protected boolean isSilentRefresh() {
        return false;
    }

    @Override
    protected void onRefresh() {
        // Before a lazy list's first load, refreshes are ignored, since onFirstLoad will load
        // anyway.
        if (!shouldLoadOnFirstVisible() || isLoaded()) {
            updateLoading(!isSilentRefresh(), true);
        }
    }

    /**
     * 主动控制 loading 的显示隐藏
     */
    public void setLoading(boolean loading) {
        updateLoading(loading, true);
    }

    protected void updateLoading(boolean isLoading, boolean forceRefresh) {
        if (isAlive()) {
            if (refreshLayout != null) {
                // Takes the recycler from the refresh layout so the field matches the one it
                // holds.
                recyclerView = refreshLayout.getRecyclerView();
            }
            // Example: a silent refresh passes false, so the recycler reloads without showing the
            // spinner; a visible refresh with a refresh layout starts the spinner instead.
            boolean swipeRefresh = isLoading && refreshLayout != null;
            if (recyclerView != null) {
                if (forceRefresh) {
                    // The current request is ended first when forced.
                    recyclerView.finishRequest(true);
                }
                if (swipeRefresh) {
                    refreshLayout.startRefresh();
                } else {
                    recyclerView.reload();
                }
            }
        }
    }

    @Override
    protected void onFirstLoad() {
        if (!isLoadDisabled()) {
            // Recycler reload is the default; the refresh layout's spinner is used only when
            // shouldUseRecyclerRefresh returns false.
            if (shouldUseRecyclerRefresh()) {
                recyclerView.reload();
            } else if (refreshLayout != null) {
                refreshLayout.startRefresh();
            }
        }
    }

    public JRecyclerView getRecyclerView() {
        return recyclerView;
    }
}
