/*
 * An abstract vertical list that loads its rows in pages from an Rx Observable that each subclass
 * builds in createRequest, and hands the results to its ListAdapter. refresh replaces the data,
 * optionally merging a head list first. loadMore appends, and a scroll listener calls it when the
 * user nears the end. The loading, loadMoreEnabled and pendingAppend fields tie loadData,
 * onDataLoaded and onLoadFailed together. Separately, a stopped scroll notifies ScrollIdleHolder
 * rows, an optional ItemTouchHelper handles side swipes, and scrollToPositionWithCallback blocks
 * touches while it scrolls.
 */
package com.weltatix.jike.view;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.weltatix.jike.R;
import com.weltatix.jike.core.log.Logger;
import com.weltatix.jike.model.bean.BaseObject;
import com.weltatix.jike.network.DeviceUtil;
import com.weltatix.jike.ui.adapter.ListAdapter;
import com.weltatix.jike.view.callback.DataListener;
import com.weltatix.jike.view.callback.RefreshableList;
import com.weltatix.jike.view.holder.ScrollIdleHolder;
import com.weltatix.jikelib.ui.ActionSubscriber;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Subclasses supply createRequest and may override createHeadRequest, canLoad and isSwipeEnabled.
 * The adapter must be a ListAdapter, because setAdapter and getAdapter cast to it.
 */
public abstract class JikeRecyclerView<DATA extends BaseObject<DATA>> extends RecyclerView implements RefreshableList {
    /**
     * Cleared by onScrollPositionChanged when a page comes back shorter than
     * DeviceUtil.getPageSize(), so scrolling near the end stops requesting more.
     */
    protected boolean loadMoreEnabled = true;
    /**
     * Keeps loadData from starting a second request. startLoading sets it just before subscribing;
     * in this class only onLoadFailed clears it, and subclasses can call stopLoading.
     */
    private boolean loading = false;
    /**
     * True while scrollToPositionWithCallback runs a smooth scroll; onTouchEvent consumes every
     * touch until finishScrollToPosition resets it.
     */
    private boolean swipeScrolling = false;
    /**
     * Set when a refresh merges a head request, so that onDataLoaded sends the first list emitted
     * to mergeHeadData rather than replacing the data.
     */
    private boolean pendingAppend = false;

    private DataListener dataListener;

    private ItemTouchHelper itemTouchHelper;

    /**
     * 上拉加载
     */
    private void initView() {
        setLayoutManager(new LinearLayoutManager(getContext()));
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // For example, with 40 items and the last visible position at 25, 25 >= 40 - 15
                // holds and loadMore runs; loadData then drops repeat calls while loading is set.
                boolean isBottom = getLinearLayoutManager().findLastVisibleItemPosition() >= getAdapter().getItemCount() - 15;
                if ((loadMoreEnabled) && (!isLoading()) && (isBottom)) loadMore();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) updateVisibleHolders();
            }
        });

        // isSwipeEnabled runs from the constructor, before subclass fields are initialized, so an
        // override should not rely on those fields.
        if (isSwipeEnabled()) {
            // No drag directions; a row can be swiped toward either the start or the end edge.
            itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.END | ItemTouchHelper.START) {
                @Override
                public boolean onMove(RecyclerView recyclerView, ViewHolder viewHolder, ViewHolder target) {
                    return false;
                }

                @Override
                public int getMovementFlags(RecyclerView recyclerView, ViewHolder viewHolder) {
                    final ListAdapter<?, DATA> adapter = getAdapter();
                    // A movement flag of 0 means that only rows whose adapter view type is -1 can
                    // be swiped.
                    return adapter.getItemViewType(viewHolder.getLayoutPosition()) != -1 ? 0 : super.getMovementFlags(recyclerView, viewHolder);
                }

                @Override
                public void onSwiped(ViewHolder viewHolder, int direction) {
                    int position = viewHolder.getLayoutPosition();

                    final ListAdapter<?, DATA> adapter = getAdapter();
                    if (adapter.getItemViewType(position) == -1) {
                        // The layout position counts rows that are not data, so it is mapped to a
                        // data index before getItem is called.
                        position = adapter.getDataPosition(position);
                        adapter.onItemSwiped(viewHolder.itemView, adapter.getItem(position));
                    }
                }

                @Override
                public void onChildDraw(Canvas c, RecyclerView recyclerView, ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
                    super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
                    if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
                        // The row fades as it travels: dX of half the width gives alpha 0.5, and a
                        // full width gives 0.
                        final float alpha = 1 - Math.abs(dX) / viewHolder.itemView.getWidth();
                        viewHolder.itemView.setAlpha(alpha);
                        viewHolder.itemView.setTranslationX(dX);
                    }
                }
            });
            itemTouchHelper.attachToRecyclerView(this);
        }
    }

    private void updateVisibleHolders() {
        final LinearLayoutManager layoutManager = getLinearLayoutManager();

        final int offset = getAdapter().hasHeader() ? 1 : 0;

        // The range reaches one row past each visible edge and is converted to data indexes. For
        // example, with a header, visible positions 3 to 8 and 20 data items, the loop runs over i
        // = 1 to 8, i.e. views at positions 2 to 9.
        final int top = Math.max(0, layoutManager.findFirstVisibleItemPosition() - offset - 1);
        final int bottom = Math.min(getAdapter().getDataCount() - 1, layoutManager.findLastVisibleItemPosition() - offset + 1);
        for (int i = top; i <= bottom; ++i) {
            // Positions that have no laid-out view return null and are skipped.
            if (layoutManager.findViewByPosition(i + offset) != null) {
                final Object tag = layoutManager.findViewByPosition(i + offset).getTag(R.id.jike_view_holder);
                if (tag != null && tag instanceof ScrollIdleHolder) {
                    ((ScrollIdleHolder) tag).onScrollIdle(getAdapter().getItem(i), i);
                }
            }
        }
    }

    /**
     * 平滑滚动期间屏蔽触摸事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Returning true while swipeScrolling is set consumes the event, so the user cannot
        // interrupt a programmatic scroll.
        return swipeScrolling || super.onTouchEvent(e);
    }

    /**
     * 降低纵向fling的速度
     */
    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        // Only the vertical speed is cut: a velocityY of 3000 is passed on as 1000.
        return super.onNestedFling(target, velocityX, velocityY / 3, consumed);
    }

    protected void startLoading() {
        loading = true;
    }

    protected void stopLoading() {
        loading = false;
    }

    public JikeRecyclerView(Context context) {
        super(context);
        initView();
    }

    public JikeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public JikeRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The adapter must be a non-null ListAdapter: attachRecyclerView is called on the cast
        // value right after it is installed.
        super.setAdapter(adapter);
        ((ListAdapter) adapter).attachRecyclerView(this);
    }

    public void setDataListener(DataListener listener) {
        dataListener = listener;
    }

    public void enableLoadMore() {
        loadMoreEnabled = true;
    }

    public void disableLoadMore() {
        loadMoreEnabled = false;
    }

    public void onScrollPositionChanged(int position, int dataLoadSize) {
        // onRefreshData and onLoadMoreData pass the returned list size here, so a page size of 20
        // with 12 rows returned turns load-more off, while 20 rows keeps it on.
        if (position < dataLoadSize) disableLoadMore();
        else enableLoadMore();
    }

    /**
     * 返回ListAdapter类型的Adapter
     */
    @Override
    public ListAdapter<?, DATA> getAdapter() {
        return (ListAdapter<?, DATA>) super.getAdapter();
    }

    /**
     * 是否正在加载
     */
    public boolean isLoading() {
        return loading;
    }

    /**
     * 刷新
     */
    @Override
    public void refresh() {
        loadData(true);
    }

    /**
     * 加载更多
     */
    public void loadMore() {
        loadData(false);
    }

    /**
     * 加载数据，fromRefresh用于区分刷新或加载更多
     */
    private void loadData(final boolean fromRefresh) {
        // A call made while a request is still in flight, or while canLoad() is false, is ignored.
        if (isLoading() || !canLoad()) return;

        Observable<List<DATA>> dataObservable;
        if (fromRefresh) {
            dataObservable = createRequest(getAdapter().getRefreshOffset());
            final Observable<List<DATA>> headObservable = createHeadRequest(getAdapter().getRefreshOffset());
            // 是否是加载head
            final boolean mergeHead = headObservable != null && dataObservable != null && getAdapter().isHeadEnabled();
            // The head list is merged only when both requests exist and the adapter has head
            // loading turned on.
            if (mergeHead) {
                pendingAppend = true;
                // startWith makes the head list arrive first, and pendingAppend routes that first
                // emission to mergeHeadData.
                dataObservable = dataObservable.startWith(headObservable);
            }
        } else {
            dataObservable = createRequest(getAdapter().getLoadMoreOffset());
        }

        // When no request is built, the method returns before startLoading, so loading stays
        // false.
        if (dataObservable == null) return;

        startLoading();

        if (!fromRefresh) {
            // The load-more footer is shown only when at least one full page is already present:
            // with a page size of 20, 15 items hide it.
            getAdapter().setLoadMoreVisible(getAdapter().getDataCount() >= DeviceUtil.getPageSize());
        }

        // Results are delivered on the main thread, where the adapter is changed. Errors go
        // through handleError, and ActionSubscriber only terminates the subscription.
        dataObservable
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(list -> onDataLoaded(fromRefresh, list))
                .doOnError(this::handleError)
                .subscribe(new ActionSubscriber());
    }

    static Boolean isNotNull(List list) {
        return list != null;
    }

    /**
     * 更新数据
     */
    private void onDataLoaded(boolean fromRefresh, List<DATA> list) {
        // With a merged head, the first refresh emission goes to mergeHeadData and clears
        // pendingAppend, so the following list reaches onRefreshData.
        if (!fromRefresh) {
            onLoadMoreData(list);
        } else if (pendingAppend) {
            getAdapter().mergeHeadData(list);
            pendingAppend = false;
        } else {
            onRefreshData(list);
        }
    }

    private void handleError(Throwable throwable) {
        Logger.e(throwable);
        onLoadFailed();
    }

    /**
     * createRequest：创建用于加载数据的Observable
     *
     * @param skip 偏移量
     */
    protected abstract Observable<List<DATA>> createRequest(int skip);

    protected Observable<List<DATA>> createHeadRequest(int skip) {
        return null;
    }

    /**
     * 获取数据完成后的数据处理
     */
    private void onRefreshData(List<DATA> list) {
        getAdapter().setData(list);
        onScrollPositionChanged(list.size(), DeviceUtil.getPageSize());
    }

    private void onLoadMoreData(List<DATA> list) {
        getAdapter().appendData(list);
        onScrollPositionChanged(list.size(), DeviceUtil.getPageSize());
    }

    /**
     * 添加滚动监听
     */
    @Override
    public void addScrollListener(OnScrollListener listener) {
        this.addOnScrollListener(listener);
    }

    /**
     * 失败时调用
     */
    @Override
    public void onLoadFailed() {
        // Resets the head-merge flag as well, so the next refresh does not treat its data list as
        // a head list.
        pendingAppend = false;
        stopLoading();
        getAdapter().setLoadMoreVisible(false);
        if (dataListener != null) dataListener.onLoadFinished();
    }

    /**
     * 是否允许加载
     */
    protected boolean canLoad() {
        return true;
    }

    /**
     * 是否启用条目侧滑
     */
    protected boolean isSwipeEnabled() {
        return false;
    }

    public LinearLayoutManager getLinearLayoutManager() {
        return (LinearLayoutManager) getLayoutManager();
    }

    /**
     * 滚动到指定位置，并在滚动完成后回调listener
     */
    public void scrollToTop(OnScrollListener listener) {
        scrollToPositionWithCallback(0, listener);
    }

    public void scrollToPositionWithCallback(final int position, final OnScrollListener listener) {
        if (listener != null) {
            addOnScrollListener(listener);
        }

        // If the target is already on screen, the listener gets an immediate idle callback and is
        // removed, with no scroll.
        if (isPositionVisible(position)) {
            if (listener != null) {
                listener.onScrollStateChanged(this, RecyclerView.SCROLL_STATE_IDLE);
                removeOnScrollListener(listener);
            }
        } else {
            swipeScrolling = true;
            smoothScrollToPosition(position);
            // After 500 ms the scroll is finished off whether or not it has arrived, which also
            // clears swipeScrolling.
            postDelayed(() -> finishScrollToPosition(position, listener), 500);
        }
    }

    final void finishScrollToPosition(int position, OnScrollListener listener) {
        // If the smooth scroll did not reach the target, the list jumps there and the listener
        // gets its idle callback by hand.
        if (!isPositionVisible(position)) {
            scrollToPosition(position);
            if (listener != null) {
                listener.onScrollStateChanged(this, RecyclerView.SCROLL_STATE_IDLE);
            }
        }

        if (listener != null) {
            removeOnScrollListener(listener);
        }

        swipeScrolling = false;
    }

    @Override
    public void scrollToPosition(int position) {
        super.scrollToPosition(position);

        // Only position 0 is reported to the adapter, which is what scrollToTop ends up calling
        // when the smooth scroll falls short.
        if (position == 0) {
            getAdapter().onScrollToPosition(position);
        }
    }

    private boolean isPositionVisible(int position) {
        LinearLayoutManager layoutManager = getLinearLayoutManager();

        // Visible means fully visible at either edge, or being the only row on screen, as with one
        // row taller than the list.
        return position == layoutManager.findFirstCompletelyVisibleItemPosition() ||
                position == layoutManager.findLastCompletelyVisibleItemPosition() ||
                (
                        position == layoutManager.findFirstVisibleItemPosition() &&
                                position == layoutManager.findLastVisibleItemPosition()
                );
    }
}
