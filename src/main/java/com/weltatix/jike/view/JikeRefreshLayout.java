/*
 * A pull-to-refresh container for a JikeRecyclerView. A pull calls refreshIfIdle, which posts the
 * spinner, runs the onRefreshBegin hook and starts the list's refresh. The list calls back through
 * DataListener.onLoadFinished, which hides the spinner 250 ms later and runs onRefreshEnd.
 * setRecyclerView must be called before the first pull, since refreshIfIdle uses the stored list.
 */
package com.weltatix.jike.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.weltatix.jike.R;
import com.weltatix.jike.model.bean.BaseObject;
import com.weltatix.jike.view.callback.DataListener;

public class JikeRefreshLayout<DATA extends BaseObject<DATA>> extends SwipeRefreshLayout implements DataListener {
    private JikeRecyclerView<DATA> recyclerView;
    private View arrowView;

    public JikeRefreshLayout(Context context) {
        super(context);
        initLayout();
    }

    public JikeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    private void initLayout() {
        // Runs from each constructor, so the ImageView found is one already among this layout's
        // own children at construction time; if there is none, arrowView stays null.
        setColorSchemeColors(getResources().getIntArray(R.array.holo_colors));
        setOnRefreshListener(this::refreshIfIdle);

        // 获取进度条里面的箭头对象
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v instanceof ImageView) {
                arrowView = v;
                break;
            }
        }
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        // 在箭头有动画的时候，禁止开始fling操作
        return (arrowView != null && arrowView.getAnimation() != null) || super.onNestedPreFling(target, velocityX, velocityY);
    }

    public void setRecyclerView(JikeRecyclerView<DATA> rv) {
        recyclerView = rv;
        // Registers as the data listener, so a finished load hides the spinner through
        // onLoadFinished. A list the layout already put inside it stays where it is.
        rv.setDataListener(this);
        if (rv.getParent() == null) {
            addView(rv);
        }
    }

    public JikeRecyclerView<DATA> getRecyclerView() {
        return recyclerView;
    }

    /**
     * A pull that arrives while the list is still loading starts nothing new.
     */
    public void refreshIfIdle() {
        if (!getRecyclerView().isLoading()) {
            // Posted rather than called directly, so the spinner is shown on a later pass of the
            // UI message loop.
            postRefresh();
            onRefreshBegin();
            getRecyclerView().refresh();
        }
    }

    protected void onRefreshBegin() {
    }

    protected void onRefreshEnd() {
    }

    final void showRefreshing() {
        setRefreshing(true);
    }

    protected void postRefresh() {
        post(this::showRefreshing);
    }

    protected void refreshDelayed() {
        // Hiding waits 250 ms, and onRefreshEnd runs only after the spinner is turned off.
        postDelayed(this::hideRefreshing, 250L);
    }

    final void hideRefreshing() {
        setRefreshing(false);
        onRefreshEnd();
    }

    @Override
    public void onLoadFinished() {
        refreshDelayed();
    }
}
