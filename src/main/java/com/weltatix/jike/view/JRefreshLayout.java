/*
 * Pull-to-refresh container that owns a load-more list and starts its reload, either from a pull
 * gesture or from a manual call. The list reports back through DataListener. onDataReceived hides
 * the spinner at once and runs the caller's action after the short animation time plus 250 ms.
 * onLoadFinished ends refreshing. Layout passes are held back while the list is touch-locked, and
 * onLoadFinished replays them through the pendingLayout flag.
 */
package com.weltatix.jike.view;

import android.content.Context;
import android.util.AttributeSet;

import com.weltatix.jike.data.base.JBean;
import com.weltatix.jike.lib.framework.BaseRefreshLayout;
import com.weltatix.jike.core.callback.ActionCallback;
import com.weltatix.jike.view.listener.DataListener;
import com.weltatix.jike.view.widget.LoadMoreRecyclerView;

import app.scheduling.ActivityPoster;

/**
 * Pull-to-refresh container that drives a LoadMoreRecyclerView and receives its data-added and
 * load-finished callbacks.
 */
public class JRefreshLayout<DATA extends JBean> extends BaseRefreshLayout implements DataListener {

    private LoadMoreRecyclerView<DATA, ?> recyclerView;
    /**
     * Set when a layout pass was skipped because the list was touch-locked; onLoadFinished clears
     * it and requests the layout again.
     */
    private boolean pendingLayout;

    public JRefreshLayout(Context context) {
        this(context, null);
    }

    public JRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Routes the pull gesture to the same guarded refresh() that manual callers use.
        setOnRefreshListener(this::refresh);

    }

    public void setRecyclerView(LoadMoreRecyclerView<DATA, ?> recyclerView) {
        this.recyclerView = recyclerView;
        // Callbacks from this list now come here, so the spinner follows its loading state.
        recyclerView.setDataListener(this);
        // The list is only added when it has no parent, because adding a view that already has a
        // parent throws.
        if (recyclerView.getParent() == null) {
            addView(recyclerView);
        }
    }

    public LoadMoreRecyclerView<DATA, ?> getRecyclerView() {
        return recyclerView;
    }

    /**
     * 手动刷新调用这个函数
     */
    public final void refresh() {
        // Does nothing without a list or while the list is already loading, so two reloads never
        // overlap.
        if (getRecyclerView() != null && !getRecyclerView().isLoading()) {
            // Reports isLoadingMore() before the spinner is shown and the reload begins.
            onRefreshStateChanged(isLoadingMore());
            setRefreshing(true);
            getRecyclerView().reload();
        }
    }


    /**
     * 子类可以重写此方法监听到相应状态
     */
    protected void onRefreshStateChanged(boolean isLoadingMore) {

    }

    /**
     * 添加新数据后，等刷新动画结束再执行 action
     */
    @Override
    public void onDataReceived(ActionCallback action) {
        setRefreshingImmediately(false);
        // Waits the platform short animation time plus 250 ms; with a 200 ms short animation time,
        // the action runs 450 ms after the spinner is hidden.
        ActivityPoster.postDelayed(getContext(), action::call, getResources().getInteger(android.R.integer.config_shortAnimTime) + 250);
    }

    @Override
    public void onLoadFinished() {
        setRefreshing(false);
        if (pendingLayout) {
            pendingLayout = false;
            requestLayout();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Skips the layout while the list is touch-locked and remembers it, so children are not
        // moved under the user's finger.
        if (getRecyclerView() != null && getRecyclerView().isTouchLocked()) {
            pendingLayout = true;
        } else {
            super.onLayout(changed, l, t, r, b);
        }
    }
}
