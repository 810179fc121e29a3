/*
 * Abstract paged list that pulls rows from a subclass's fetchData, hands them to its JAdapter, and
 * asks for the next page as the user nears the end. Both reload and loadMore go through
 * requestData, which builds an observable. On refresh that observable may be merged with cached
 * rows. subscribeData then runs it, and each page passes through appendData or refreshData, which
 * update hasMore and set updating. While updating is set, touches are swallowed and layout is
 * deferred until resetLoadState runs. Scroll, layout, focus and visibility changes reach the
 * visible JViewHolders as numbered onStatusChanged calls.
 */
package com.weltatix.jike.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.weltatix.jike.R;
import com.weltatix.jike.business.core.viewholder.JViewHolder;
import com.weltatix.jike.core.AppCore;
import com.weltatix.jike.core.callback.ActionCallback;
import com.weltatix.jike.core.callback.BundleCallback;
import com.weltatix.jike.core.log.Logger;
import com.weltatix.jike.core.night.NightModeable;
import com.weltatix.jike.core.scaffold.recyclerview.BaseRecyclerView;
import app.scheduling.ActivityPoster;
import app.util.ContextUtils;
import app.util.KeyboardUtils;
import app.util.RxUtils;
import com.weltatix.jike.core.util.ScreenUtils;
import com.weltatix.jike.core.util.ViewFinder;
import com.weltatix.jike.data.client.ClientData;
import com.weltatix.jike.data.client.ability.PageNameAware;
import com.weltatix.jike.global.EventBusHelper;
import com.weltatix.jike.helper.EmptyStateViews;
import com.weltatix.jike.helper.ErrorReporter;
import com.weltatix.jike.model.api.Analytics;
import com.weltatix.jike.network.DeviceUtil;
import com.weltatix.jike.network.ex.HttpException;
import com.weltatix.jike.ui.adapter.JAdapter;
import com.weltatix.jike.video.ui.VideoVisibilityManager;
import com.weltatix.jike.view.animator.JItemAnimator;
import com.weltatix.jike.view.listener.DataListener;
import com.weltatix.jike.view.listener.LoadStateHost;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.joor.Reflect;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * 基类的 recyclerView，提供列表常用的东西：
 * 比如分页
 * 比如加载更多
 */
public abstract class JRecyclerView<DATA extends ClientData> extends BaseRecyclerView implements NightModeable, LoadStateHost {

    /**
     * Written only by setHasMore and read through getHasMore, which subclasses may override. Both
     * load-more checks require it.
     */
    protected boolean hasMore = false;
    /**
     * Set by markLoading when a request is subscribed and cleared only in resetLoadState. It
     * blocks scroll-driven load-more but not reload.
     */
    private boolean loading = false;
    /**
     * Set just before rows reach the adapter. While true, onTouchEvent consumes events and
     * onLayout is postponed into pendingLayout.
     */
    private boolean updating = false;
    /**
     * HTTP status of the last failed refresh, or 0 for any other error, shown by setException.
     */
    private int errorCode;
    /**
     * True only while a refresh merged with cache is in flight. The first emitted list then
     * replaces adapter contents instead of going through appendData.
     */
    private boolean replaceOnNext = false;
    private boolean pendingLayout;
    /**
     * Raised for 300 ms after an intercepted touch hid the soft keyboard.
     */
    private boolean touchBlocked = false;
    /**
     * The current request. loadMoreSubscription points at the same object when that request was a
     * load-more, so finishRequest can dispose it.
     */
    private Disposable loadSubscription;
    private Disposable loadMoreSubscription;
    private DataListener dataListener;
    /**
     * globalVisibleRect caches the on-screen rect. visibleRect is the same object handed to every
     * holder, refilled in place on each update.
     */
    private Rect globalVisibleRect = new Rect();
    private Rect visibleRect = new Rect();
    private boolean visibleToUser = true;
    /**
     * Exists only when the unwrapped context implements OnGestureListener, and then it is fed
     * every touch before normal dispatch.
     */
    private GestureDetector gestureDetector;
    //加载更多失败后，网络可用前滚动列表不再触发 loadmore
    private boolean loadFailed = false;

    public JRecyclerView(Context context) {
        super(context);
        init();
    }

    public JRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Shared by both constructors. It installs the item animator, the scroll listener, the
     * optional gesture detector and the layout-change subscription.
     */
    private void init() {
        // 去掉动画延迟
        setItemAnimator(new JItemAnimator() {
            @Override
            protected long getBaseDelay() {
                return 0;
            }

            @Override
            protected long getDelay(boolean removal, boolean isNextAnimationInvolvesChangeAnimation, boolean isChangeAnimationChangingView) {
                return 0;
            }

            @Override
            public void onAnimationFinished(RecyclerView.ViewHolder viewHolder) {
                if (viewHolder instanceof JViewHolder) {
                    ((JViewHolder) viewHolder).onStatusChanged(3, null);
                }
            }
        });
        getItemAnimator().setAddDuration(250);
        getItemAnimator().setRemoveDuration(250);
        getItemAnimator().setMoveDuration(300);
        // A change duration of 0 makes change animations finish immediately.
        getItemAnimator().setChangeDuration(0);
        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager layoutManager = getLinearLayoutManager();
                boolean toBottom = false;
                // dy is checked for a vertical list, dx otherwise. The sign treated as toward the
                // bottom flips for a reversed layout.
                if (!layoutManager.getReverseLayout()) {
                    // 方向向下
                    if (layoutManager.getOrientation() != 0) {
                        toBottom = dy > 0;
                    } else {
                        toBottom = dx > 0;
                    }
                } else {
                    if (layoutManager.getOrientation() != 0) {
                        toBottom = dy < 0;
                    } else {
                        toBottom = dx < 0;
                    }
                }
                // The check is skipped while RecyclerView is computing layout, so no load starts
                // from inside a layout pass, and it is also skipped while the adapter is empty.
                if (toBottom && getAdapter() != null && getAdapter().hasData() && !isComputingLayout()) {
                    checkLoadMore();
                }
                // Movement along the list's own axis in either direction refreshes holders. For
                // example, a vertical list with dy = 0 and dx = 5 does not.
                boolean scrolled = layoutManager.getOrientation() != 0 ? dy != 0 : dx != 0;
                if (scrolled) {
                    updateHolders(null);
                }
            }

            // 监听滚动状态
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // RecyclerView's SCROLL_STATE_IDLE is 0, so each visible holder gets status 1 with
                // true once scrolling stops and false otherwise.
                forEachViewHolder(holder -> holder.onStatusChanged(1, newState == 0));
            }
        });

        // The context is unwrapped so a host implementing OnGestureListener is still found behind
        // context wrappers.
        Context context = ContextUtils.unwrapContext(getContext());
        if (context instanceof GestureDetector.OnGestureListener) {
            gestureDetector = new GestureDetector(getContext(), (GestureDetector.OnGestureListener) context);
        }

        // 布局变化时更新 holder 的可见范围
        com.jakewharton.rxbinding2.view.RxView.layoutChangeEvents(this)
                .doOnNext(event -> getGlobalVisibleRect(globalVisibleRect))
                .filter(event -> event.top() != event.oldTop()
                        && event.bottom() != event.oldBottom()
                        && event.top() == 0)
                .doOnNext(event -> updateHolders(null))
                .subscribe();
    }

    public void setVisibleToUser(boolean visibleToUser) {
        // A repeated value is ignored. A change is dispatched to the holders 50 ms later.
        if (this.visibleToUser != visibleToUser) {
            this.visibleToUser = visibleToUser;
            postDelayed(this::dispatchWindowFocus, 50);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        dispatchWindowFocus();
    }

    private void dispatchWindowFocus() {
        // Each visible holder gets status 2 with the combined window-focus and user-visibility
        // flag.
        forEachViewHolder(holder -> holder.onStatusChanged(2, isVisibleInWindow()));
    }

    private boolean isVisibleInWindow() {
        return hasWindowFocus() && visibleToUser;
    }

    // 当前上下左右可见的范围
    private void updateHolders(BundleCallback<JViewHolder> callback) {
        // The global rect is fetched only when the cached one is empty. If it is still empty,
        // visibleRect keeps its old value and holders are still notified. For example, a global
        // rect with top 200 and a getTopOffset of 150 gives visibleRect.top = 350.
        if (globalVisibleRect.isEmpty()) {
            getGlobalVisibleRect(globalVisibleRect);
        }
        if (!globalVisibleRect.isEmpty()) {
            visibleRect.set(globalVisibleRect);
            visibleRect.top += getTopOffset();
        }
        // For each visible holder the order is status 0 with the rect, then status 2 with window
        // visibility, then the optional callback.
        forEachViewHolder(holder -> {
            holder.onStatusChanged(0, visibleRect);
            holder.onStatusChanged(2, isVisibleInWindow());
            if (callback != null) {
                callback.call(holder);
            }
        });
    }

    /**
     * Subclasses return pixels to cut from the top of the area reported to holders.
     */
    protected int getTopOffset() {
        return 0;
    }

    /**
     * Walks adapter positions from the first to the last visible one inclusive. Positions with no
     * laid-out view, and holders that are not JViewHolder, are skipped.
     */
    public void forEachViewHolder(BundleCallback<JViewHolder> callback) {
        LinearLayoutManager layoutManager = getLinearLayoutManager();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

        for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
            // 可见的范围
            View childAt = layoutManager.findViewByPosition(i);
            if (childAt == null) {
                continue;
            }
            RecyclerView.ViewHolder holder = getChildViewHolder(childAt);
            if (holder instanceof JViewHolder) {
                callback.call((JViewHolder) holder);
            }
        }
    }

    /**
     * 到底部 N 个 item 的时候预加载
     */
    protected int getPreloadThreshold() {
        // The threshold is three fifths of the smaller of the row count and the page size, using
        // integer division. With 40 rows and a page size of 20 it is 3*20/5 = 12. With 7 rows it
        // is 21/5 = 4.
        return 3 * Math.min(getAdapter().getDataCount(), DeviceUtil.getPageSize()) / 5;
    }

    /**
     * Returns rows starting at offset. Refresh passes getRefreshOffset and load-more passes
     * getLoadMoreOffset. Returning null skips the request without marking anything as loading.
     */
    protected abstract Observable<List<DATA>> fetchData(int offset);

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Touch is locked only while new rows are being applied.
     */
    public boolean isTouchLocked() {
        return updating;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Returning true here swallows the whole gesture, so no scroll starts on data that is
        // still changing.
        if (isTouchLocked() || touchBlocked) {
            // 数据更新中或触摸被拦截时，直接消费事件
            return true;
        }
        // An exception from RecyclerView's own touch handling is logged and the event is reported
        // as unhandled.
        try {
            return super.onTouchEvent(e);
        } catch (Exception ex) {
            Logger.error(ex);
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // The unwrapped context is cast to Activity. The first touch seen while the keyboard is up
        // hides it and blocks touches for 300 ms, and returning true during that time keeps
        // children from receiving the gesture.
        if (ScreenUtils.isKeyboardShown((Activity) ContextUtils.unwrapContext(getContext())) && !touchBlocked) {
            KeyboardUtils.hideSoftInput(this);
            touchBlocked = true;
            ActivityPoster.INSTANCE.postDelayed(getContext(), () -> {
                touchBlocked = false;
            }, 300);
        }
        return touchBlocked || super.onInterceptTouchEvent(e);
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        // The cast requires a JAdapter. When loading is disabled, the load-more state is switched
        // off before the adapter is attached.
        if (!isLoadEnabled()) {
            // 禁止数据加载的时候，禁止 loadmore 说明
            ((JAdapter) adapter).setLoadMoreState(false, false);
        }
        super.setAdapter(adapter);
        ((JAdapter) (adapter)).attachHost(this);
        // This must follow super.setAdapter, because getAdapter reads the adapter that super just
        // stored.
        if (getAdapter().isOverScrollDisabled()) {
            // 禁用越界效果
            setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
        ((JAdapter) (adapter)).setFailureView(createFailureView(new FrameLayout(getContext())));

        // Every insertion re-runs checkLoadMore, so a first page too short to fill the screen can
        // pull the next one without any scrolling.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                checkLoadMore();
            }
        });
    }

    /**
     * The inflated view's retry action calls retry. Its tv_failure text view is kept for
     * setException. A non-zero margin requires the view's layout params to be MarginLayoutParams.
     */
    protected View createFailureView(FrameLayout layout) {
        View view = EmptyStateViews.inflateFailure(layout, this::retry);
        failureView = (TextView) ViewFinder.find(view, R.id.tv_failure);
        int topMargin = getErrorMarginTop();
        if (topMargin != 0) {
            ViewGroup.MarginLayoutParams params = (MarginLayoutParams) view.getLayoutParams();
            params.topMargin = topMargin;
            view.requestLayout();
        }
        return view;
    }

    private TextView failureView;

    /**
     * This does nothing until setAdapter has created the failure view. For example, an
     * HttpException with code 500 shows 500, and any other error shows 0. The throwable is kept as
     * the view's tag.
     */
    private void setException(Throwable e) {
        if (failureView != null) {
            failureView.setText(String.format(Locale.CHINA, "加载不成功，错误: %d", errorCode));
            failureView.setTag(e);
        }
    }

    /**
     * 需要单独针对屏幕进行错误 margin 的调整
     */
    protected int getErrorMarginTop() {
        return 0;
    }

    public void setDataListener(DataListener dataListener) {
        this.dataListener = dataListener;
    }

    @Override
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        if (isLoadEnabled()) {
            getAdapter().setLoadMoreState(getHasMore(), false);
        }
    }

    /**
     * Returning false disables both load-more checks and the footer state.
     */
    protected boolean isLoadEnabled() {
        return true;
    }

    protected boolean getHasMore() {
        return hasMore;
    }

    @Override
    public JAdapter<? extends JViewHolder<DATA>, DATA> getAdapter() {
        return (JAdapter) super.getAdapter();
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * A refresh skips the loading check, so an in-flight request is disposed in subscribeData and
     * replaced.
     */
    public void reload() {
        requestData(true);
    }

    /**
     * Returning false keeps cached rows out of a refresh even when the cache would otherwise be
     * used.
     */
    protected boolean shouldMergeLoadMore() {
        return true;
    }

    private void checkLoadMore() {
        // For example, with 50 items and a threshold of 12, loading starts once lastVisible + 1 >=
        // 38, meaning position 37 is on screen.
        if (isLoadEnabled() && getHasMore() && !isLoading() && getLinearLayoutManager().findLastVisibleItemPosition() + 1 >= getAdapter().getItemCount() - getPreloadThreshold()) {
            loadMore();
        }
    }

    private void postLoadMoreCheck() {
        // 加载更多的视图仍然可见时，继续加载
        postDelayed(() -> {
            if (isLoadEnabled() && getHasMore() && !isLoading()) {
                int lastVisibleItemPosition = getLinearLayoutManager().findLastVisibleItemPosition();
                if (lastVisibleItemPosition != -1) {
                    View childAt = getLinearLayoutManager().findViewByPosition(lastVisibleItemPosition);
                    if (childAt != null && childAt.findViewById(R.id.lay_list_load_more) != null) {
                        Logger.d("load more view visible, need load more again");
                        loadMore();
                    }
                }
            }
        }, 500);
    }

    public void loadMore() {
        requestData(false);
    }

    private void requestData(boolean refresh) {
        // The loadFailed guard applies to refresh as well. That flag is only set by a load-more
        // error and is cleared once the network is available again.
        if (refresh || (!isLoading() && canLoadMore())) {
            // 加载失败后，在网络可用后，再加载
            if (loadFailed && !AppCore.getNetworkState().isAvailable()) {
                return;
            }
            loadFailed = false;
            // The cache is consulted only on refresh. The default fetchCachedData returns null,
            // which means there is no cache.
            Observable<List<DATA>> cached = refresh ? fetchCachedData(getAdapter().getRefreshOffset()) : null;
            // 缓存出错时按空数据处理
            if (cached != null) {
                cached = cached
                        .onErrorReturn(throwable -> Collections.emptyList());
            }
            // Cached rows are chained only into an empty adapter that allows caching. A second
            // refresh of a filled list ignores the cache.
            boolean shouldChainCache = refresh && cached != null && getAdapter().allowsCache() && !getAdapter().hasData();
            Observable<List<DATA>> observable;
            if (refresh) {
                observable = fetchData(getAdapter().getRefreshOffset());
                if (shouldChainCache && shouldMergeLoadMore()) {
                    replaceOnNext = true;
                    // mergeWith emits in arrival order. Whichever list arrives first, network or
                    // cache, replaces adapter contents, and the later one goes through the append
                    // path.
                    observable = observable.mergeWith(cached);
                }
            } else {
                observable = fetchData(getAdapter().getLoadMoreOffset());
            }
            if (observable != null) {
                subscribeData(observable, refresh);
            }
        }
    }

    /**
     * On failure this only invalidates decorations. On success it disposes a pending load-more,
     * clearing loadSubscription if that is the same object, and then resets the load state.
     */
    public void finishRequest(boolean success) {
        invalidateItemDecorations();
        if (success) {
            if (loadMoreSubscription != null) {
                if (loadMoreSubscription == loadSubscription) {
                    loadSubscription = null;
                }
                loadMoreSubscription.dispose();
                loadMoreSubscription = null;
            }
            resetLoadState();
        }
    }

    private void subscribeData(Observable<List<DATA>> observable, boolean refresh) {
        // The old request is disposed before the new one subscribes, so only rows from the latest
        // request reach the adapter.
        markLoading();
        if (loadSubscription != null) {
            loadSubscription.dispose();
            loadSubscription = null;
        }
        loadSubscription = observable
                .doOnNext(rows -> {
                    // Refresh rows go to appendData, which uses setNewData with animation.
                    // Load-more rows go to refreshData, which uses addData. A DataListener
                    // receives appendData as a deferred action and decides when it runs.
                    if (refresh) {
                        if (replaceOnNext) {
                            setPageInfo(rows, Analytics.getPageName(this), Analytics.getPageId(this));
                            getAdapter().replaceData(rows);
                            replaceOnNext = false;
                        } else if (dataListener != null) {
                            dataListener.onDataReceived(() -> appendData(rows));
                        } else {
                            appendData(rows);
                        }
                    } else {
                        refreshData(rows);
                    }
                })
                .doOnError(e -> {
                    Logger.error(e);
                    // A refresh error shows the failure view with the error code. A load-more
                    // error sets loadFailed, so further paging waits for network availability.
                    if (refresh) {
                        getAdapter().showFailure(true, false);
                        if (e instanceof HttpException) {
                            errorCode = ((HttpException) e).code;
                        } else {
                            errorCode = 0;
                        }
                        setException(e);
                    } else {
                        loadFailed = true;
                    }
                    // fetchCachedData is called here only to test for null, and its result is not
                    // subscribed. Errors are reported for load-more, or for refresh when a cache
                    // exists.
                    if (fetchCachedData(getAdapter().getRefreshOffset()) != null || !refresh) {
                        ErrorReporter.reportLoadError();
                    }
                    getAdapter().onLoadFailed();
                })
                .as(RxUtils.<List<DATA>>bindToActivity(getContext()))
                .subscribe(rows -> { }, e -> { });
        if (!refresh) {
            loadMoreSubscription = loadSubscription;
        }
    }

    public void retry() {
        // The failure view is hidden before the reload starts.
        getAdapter().showFailure(false, true);
        reload();
    }

    protected Observable<List<DATA>> fetchCachedData(int offset) {
        return null;
    }

    protected void markLoading() {
        loading = true;
    }

    /**
     * Both flags are cleared together. Any layout postponed by onLayout is requested now.
     */
    protected void resetLoadState() {
        loading = false;
        updating = false;
        if (pendingLayout) {
            pendingLayout = false;
            requestLayout();
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // The adapter hears only about the transition to idle, which is state 0.
        if (state == 0) {
            getAdapter().onScrollStateChanged(state);
        }
    }

    public final void clearData() {
        // isFullPage of an empty list is false, so hasMore becomes false before the adapter
        // empties.
        setHasMore(isFullPage(Collections.emptyList()));
        stopScroll();
        getAdapter().clear();
    }

    public final void appendData(List<DATA> newData) {
        // Used for refresh results. The rows are tagged, hasMore is recomputed, the new list is
        // swapped in with animation, and the footer is checked again.
        setPageInfo(newData, Analytics.getPageName(this), Analytics.getPageId(this));
        setHasMore(isFullPage(newData));
        applyDataWithAnimation(newData);
        postLoadMoreCheck();
    }

    public final void refreshData(List<DATA> newData) {
        setPageInfo(newData, Analytics.getPageName(this), Analytics.getPageId(this));
        setHasMore(isFullPage(newData));
        applyData(newData);
        postLoadMoreCheck();
    }

    private void setPageInfo(List<DATA> newData, String pageName, String pageId) {
        // Tagging happens only when both page name and page id are non-empty. Every row is then
        // cast to PageNameAware, so the rows must implement it.
        if (TextUtils.isEmpty(pageName) || TextUtils.isEmpty(pageId)) {
            return;
        }
        Observable.fromIterable(newData)
                .map(data -> (PageNameAware) data)
                .subscribe(feed -> {
                            feed.setPageName(pageName, pageId);
                }
                );
    }

    // 判断一页数据是不是满页的
    private boolean isFullPage(List<DATA> newData) {
        // A page counts as full above half the page size. With a page size of 20, 11 rows mean
        // more pages and 10 mean no more.
        return newData.size() > DeviceUtil.getPageSize() / 2;
    }

    private void applyDataWithAnimation(List<DATA> newData) {
        stopScroll();
        ActionCallback applyAction = () -> {
            updating = true;
            getAdapter().setNewData(newData);
        };
        // Outstanding adapter changes are finished first, and the new list is applied 200 ms
        // later. updating is set inside the action, so the touch lock starts only when data is
        // actually applied.
        if (getAdapter().hasPendingChanges()) {
            getAdapter().finishPendingChanges();
            postDelayed(applyAction::call, 200);
        } else {
            applyAction.call();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Layout is skipped while updating and replayed by resetLoadState.
        if (!isTouchLocked()) {
            super.onLayout(changed, l, t, r, b);
        } else {
            pendingLayout = true;
        }
    }

    private void applyData(List<DATA> newData) {
        // Load-more rows are added to the existing list, and touch stays locked until the update
        // finishes.
        updating = true;
        getAdapter().addData(newData);
    }

    @Override
    public void onNightModeChanged() {
        try {
            // RecyclerView's private mRecycler field is read through jOOR reflection so its scrap
            // can be cleared. Together with the cleared pool, this means no existing item view is
            // reused after the mode switch. Any error is reported instead of thrown.
            Object recyclerObject = Reflect.on(this).field("mRecycler").get();
            if (recyclerObject instanceof RecyclerView.Recycler) {
                RecyclerView.Recycler recycler = (RecyclerView.Recycler) recyclerObject;
                // 清空 scrap 队列
                recycler.clear();
            }
            // 清空回收池
            getRecycledViewPool().clear();
        } catch (Exception e) {
            Logger.reporter().report(e);
        }
    }

    @Override
    public void registerScrollListener(RecyclerView.OnScrollListener listener) {
        addOnScrollListener(listener);
    }

    /**
     * Both night callbacks are accepted and ignored.
     */
    @Override
    public void setNightCallback(BundleCallback<Boolean> nightCallback) {

    }

    @Override
    public void setNightCallback(ActionCallback callback) {

    }

    @Override
    public void onUpdateFinished() {
        // This clears the replace flag, unlocks touch and layout, and tells the listener. When the
        // list is at the top, holders get a refresh plus status 1 with true after 200 ms.
        replaceOnNext = false;
        resetLoadState();
        if (dataListener != null) {
            dataListener.onLoadFinished();
        }
        if (isAtTop()) {
            // 延迟执行
            postDelayed(() -> {
                updateHolders(holder -> holder.onStatusChanged(1, true));
            }, 200);
        }
    }

    // 判断是否在最顶部
    private boolean isAtTop() {
        // At the top means the list cannot scroll upward any further.
        return !canScrollVertically(-1);
    }

    protected boolean canLoadMore() {
        return true;
    }

    public boolean isNearTop() {
        // Near the top means less than one screen height has been scrolled.
        return computeVerticalScrollOffset() < ScreenUtils.getScreenHeight();
    }

    /**
     * Held in a field so the same instance is registered on attach and unregistered on detach. It
     * forwards with rebound set to false.
     */
    private final Function1<Boolean, Unit> visibilityListener = visible -> {
        notifyVisible(false, visible);
        return Unit.INSTANCE;
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        VideoVisibilityManager.register(visibilityListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        VideoVisibilityManager.unregister(visibilityListener);
        // The adapter is removed from the event bus. Every attached child, not only visible
        // positions, gets onDetach.
        if (getAdapter() != null) {
            EventBusHelper.unregister(getAdapter());
        }
        for (int i = 0; i < getChildCount(); i++) {
            RecyclerView.ViewHolder holder = getChildViewHolder(getChildAt(i));
            if (holder instanceof JViewHolder) {
                ((JViewHolder) holder).onDetach();
            }
        }
    }

    public void notifyVisible(boolean rebound, boolean shouldPlay) {
        // Returns early when there is no Activity, the Activity is finishing, the view is
        // detached, or the list is not visible in its window. rebound re-reads the global rect
        // first, and shouldPlay adds status 1 with true.
        Activity activity = ContextUtils.findActivity(getContext());
        // Does nothing without a live Activity or while the list is not attached to a window.
        if (activity == null || activity.isFinishing() || !ViewCompat.isAttachedToWindow(this)) {
            return;
        }
        if (!isVisibleInWindow()) {
            return;
        }
        if (rebound) {
            getGlobalVisibleRect(globalVisibleRect);
        }
        updateHolders(holder -> {
            if (shouldPlay) {
                holder.onStatusChanged(1, true);
            }
        });
    }
}
