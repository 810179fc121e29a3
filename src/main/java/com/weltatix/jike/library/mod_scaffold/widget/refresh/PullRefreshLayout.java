/*
 * Hosts a list under a pull-down header and drives refresh through nested scrolling. It is a
 * nested-scrolling parent of the list and a nested-scrolling child of its own ancestors. It grows
 * the header on unconsumed downward drags, shrinks it on upward pre-scrolls, and passes leftovers
 * up. Header height is changed through setHeaderHeight, which sizes the header and background and
 * translates the target. A main-thread Handler runs the state messages that start, snap or close
 * the header animations. Data callbacks from the list close the header once loading ends.
 */
package com.weltatix.jike.library.mod_scaffold.widget.refresh;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.NestedScrollingParentHelper;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingParent;

import app.lifecycle2.AnimatorListener;
import app.logging.LogForest;
import app.util.ScreenMetrics;

import list.ListItem;

import com.weltatix.jike.library.data.client.TrackableItem;
import com.weltatix.jike.library.mod_scaffold.R;
import com.weltatix.jike.library.mod_scaffold.ui.RgRecyclerView;

import functional.Action;

import kotlin.jvm.functions.Function0;

import listener.DataListener;

import kotlin.ranges.RangesKt;

import io.belvinor.android.widget.slide.refresh.RgRefreshView;

/**
 * 下拉刷新
 */
public class PullRefreshLayout<DATA extends TrackableItem> extends ViewGroup implements NestedScrollingParent, NestedScrollingChild, DataListener, ListItem<DATA> {

    /**
     * Message codes for the handler. Close and close-and-done both animate the header to zero;
     * close-and-done also sets the header's refresh bean.
     */
    private static final int HEADER_STATE_CLOSE = 0;
    private static final int HEADER_STATE_TRIGGER_LOAD = 1;
    private static final int HEADER_STATE_START_LOAD = 2;
    private static final int HEADER_STATE_CLOSE_AND_DONE = 3;

    /**
     * 触发重新加载时对应的header高度
     */
    private static final int triggerHeight = (int) (ScreenMetrics.getRealScreenHeight() * (1.f / 8f));
    /**
     * Reused buffer for the ancestors' share of a pre-scroll, filled by dispatchNestedPreScroll in
     * onNestedPreScroll.
     */
    private final int[] scrollConsumed = new int[2];
    /**
     * Receives the window offset from dispatchNestedScroll. Its y part is added to the unconsumed
     * dy before deciding whether to grow the header.
     */
    private final int[] scrollOffset = new int[2];
    private NestedScrollingParentHelper parentHelper;
    private NestedScrollingChildHelper childHelper;
    private Handler handler;
    /**
     * onRefreshTriggered passes !loading to callRefreshListener, so a refresh begun by
     * startRefresh skips this callback.
     */
    public Action refreshCallback = null;
    /**
     * Set by startRefresh and cleared only by reset; while it is true, startRefresh does nothing.
     */
    private boolean loading;
    private ValueAnimator closeAnimator;
    private ValueAnimator snapAnimator;
    protected View target;
    protected RgRefreshView header;
    protected View headerBackground;
    /**
     * Set when onLayout is skipped during a data update; the close animation's end listener clears
     * it and calls requestLayout.
     */
    private boolean layoutPending;
    /**
     * True only while onLoadMore cancels a running close animation, so the end listener skips its
     * reset.
     */
    private boolean closeRestarting;
    private RgRecyclerView<DATA> recyclerView;

    /**
     * Used by getRecyclerView when no view was given through setRecyclerView.
     */
    private Function0<RgRecyclerView<DATA>> recyclerViewFactory;

    public PullRefreshLayout(Context context) {
        super(context);
        init(context, null);
    }

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * initHeader runs first so header exists before anything measures it. childHelper must exist
     * before setNestedScrollingEnabled, which delegates to it.
     */
    private void init(Context context, AttributeSet attrs) {
        initHeader(context, attrs);
        initAnimators();
        parentHelper = new NestedScrollingParentHelper(this);
        childHelper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true);
        // Posting to the main looper keeps header state changes on the UI thread in order. reset
        // and onDetachedFromWindow clear this queue.
        handler = new Handler(Looper.getMainLooper()) {

            private void onAnimUpdate(ValueAnimator animator) {
                setHeaderHeight((int) animator.getAnimatedValue());
            }

            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case HEADER_STATE_CLOSE:
                    case HEADER_STATE_CLOSE_AND_DONE:
                        // An already closed header skips the animation and resets directly, since
                        // the close animator's end listener would not run.
                        if (getHeaderHeight() != 0) {
                            closeAnimator.setIntValues(getHeaderHeight(), 0);
                            closeAnimator.start();
                            if (msg.what == HEADER_STATE_CLOSE_AND_DONE) {
                                header.setRefreshBean(new RgRefreshView.RefreshBean(1f, 4));
                            }
                        } else {
                            reset();
                        }
                        break;
                    case HEADER_STATE_TRIGGER_LOAD:
                        // Only a header stretched beyond the trigger height snaps back to it, over
                        // 300 ms; a shorter one is left as is.
                        if (getHeaderHeight() > triggerHeight) {
                            if (snapAnimator.isRunning()) {
                                snapAnimator.cancel();
                            }
                            snapAnimator.setIntValues(getHeaderHeight(), triggerHeight);
                            snapAnimator.start();
                        }
                        break;
                    case HEADER_STATE_START_LOAD:
                        // Opens the header from zero to the trigger height in 200 ms. It uses the
                        // Interpolator in msg.obj if one is given, then treats the end like a
                        // released pull.
                        ValueAnimator animator = ValueAnimator.ofInt(0, triggerHeight);
                        animator.addUpdateListener(this::onAnimUpdate);
                        if (msg.obj instanceof Interpolator) {
                            animator.setInterpolator((Interpolator) msg.obj);
                        } else {
                            animator.setInterpolator(new AccelerateDecelerateInterpolator());
                        }
                        animator.addListener(new AnimatorListener() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                onReleaseRefresh();
                            }
                        });
                        animator.setDuration(200);
                        animator.start();
                        break;
                }
            }
        };
    }

    private void initAnimators() {
        closeAnimator = new ValueAnimator();
        closeAnimator.addUpdateListener(this::onCloseAnimUpdate);
        closeAnimator.setDuration(200);
        closeAnimator.setInterpolator(new LinearInterpolator());
        closeAnimator.addListener(new AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // cancel() also fires onAnimationEnd; this flag lets onLoadMore restart the close
                // without resetting the header in between.
                if (closeRestarting) {
                    return;
                }
                reset();
                // Replays a layout that onLayout skipped while the list was setting data.
                if (layoutPending) {
                    layoutPending = false;
                    requestLayout();
                }
            }
        });
        snapAnimator = new ValueAnimator();
        snapAnimator.addUpdateListener(this::onSnapAnimUpdate);
        snapAnimator.setDuration(300);
        snapAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
    }

    private void initHeader(Context context, AttributeSet attrs) {
        // The background color comes from prl_header_backgroundColor and stays 0 when the
        // attribute is absent or the one-argument constructor is used.
        int backgroundColor = 0;
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PullRefreshLayout);
            backgroundColor = ta.getColor(R.styleable.PullRefreshLayout_prl_header_backgroundColor, 0);
            ta.recycle();
        }
        RgRefreshView header = new RgRefreshView(getContext());
        attachView(header, R.id.pull_header, true);

        View headerBackground = new View(getContext());
        headerBackground.setBackgroundColor(backgroundColor);
        this.headerBackground = headerBackground;
        // Index 0 puts the background below the header added just before, so the header draws on
        // top.
        addView(headerBackground, 0);
    }

    /**
     * The trigger height is one eighth of the real screen height, e.g. 300 px on a 2400 px screen.
     * With status 0, heights at or above it make setHeaderHeight return without laying anything
     * out.
     */
    private boolean isPastThreshold(int headerHeight) {
        return headerHeight >= triggerHeight
                && header.getStatus() == 0;
    }

    public void setHeaderInverseColor(boolean inverseColor) {
        header.setInverseColor(inverseColor);
    }

    private boolean isHeaderLoading() {
        return header.isRefreshing();
    }

    private void onCloseAnimUpdate(ValueAnimator animator) {
        setHeaderHeight((int) animator.getAnimatedValue());
    }

    private void onSnapAnimUpdate(ValueAnimator animator) {
        setHeaderHeight((int) animator.getAnimatedValue());
    }

    /**
     * Runs as a refresh starts; isPull is true for a user's pull, false for startRefresh().
     */
    public void onRefreshTriggered(boolean isPull) {
        // deliberate blanks, override by subclass
    }

    public void onRefreshSettled() {
        // deliberately blank, override by subclass
    }

    /**
     * The callback runs only when one is set and the refresh is user-initiated.
     */
    public void callRefreshListener(boolean isUserInitiated) {
        Action callback = refreshCallback;
        if (callback != null && isUserInitiated) {
            callback.call();
        }
    }

    /**
     * For a pull, loading is still false, so the listener and the hook see true. After
     * startRefresh they see false. The list then reloads its data.
     */
    private void onRefreshTriggered() {
        callRefreshListener(!loading);
        onRefreshTriggered(!loading);
        getRecyclerView().refreshData();
    }

    /**
     * touch事件触发结束后，需要手动处理下是否要刷新
     */
    private void onReleaseRefresh() {
        // Acts only if the header is not already refreshing and its status is 2. The status then
        // becomes 3, and a refresh starts only if the list is not loading.
        if (!isHeaderLoading()) {
            if (header.getStatus() == 2) {
                header.setRefreshBean(new RgRefreshView.RefreshBean(3));
                if (canPullRefresh()) {
                    onRefreshTriggered();
                }
            }
        }
    }

    /**
     * 更新header高度及对应状态
     *
     * @param height header将要变更到的height
     */
    private void setHeaderHeight(int height) {
        LogForest.INSTANCE.tag("PullRefreshLayout").debug("state: " + header.getStatus() + " height: " + height);
        if (isPastThreshold(height)) {
            return;
        }
        // Header and background get exactly this height at full width. The target is shifted down
        // by the same amount through translation rather than laid out again.
        header.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        header.layout(0, 0, getWidth(), height);
        header.setCenter(getWidth(), height);

        headerBackground.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        headerBackground.layout(0, 0, getWidth(), height);

        if (target != null) {
            target.setTranslationY(height);
        }
        // alpha
        if (header.isPulling()) {
            // Progress is height over trigger height, clamped to 0..1; with a 300 px trigger, a
            // height of 150 gives 0.5.
            float progress = RangesKt.coerceIn(height / (float) triggerHeight, 0.0F, 1.0F);
            header.setRefreshBean(new RgRefreshView.RefreshBean(progress, 1));
        } else if (header.getStatus() == 3) {
            // Status 3 fades the header in: with trigger 300 and height 150, alpha is (150 - 75) /
            // 300 = 0.25, and any height below 75 gives 0.
            if (getHeaderHeight() < triggerHeight) {
                header.setAlpha(Math.max(getHeaderHeight() - triggerHeight / 4, 0) / (float) triggerHeight);
            } else {
                header.setAlpha(1f);
            }
        }
    }

    /**
     * 触发下拉刷新后，滑到下拉区域底部为止
     */
    @Override
    public final void startRefresh() {
        if (!canPullRefresh()) {
            return;
        }
        // Prevents stacking refreshes. loading stays true until reset and makes onRefreshTriggered
        // skip the refresh callback.
        if (!isHeaderLoading() && !loading) {
            loading = true;
            handler.sendEmptyMessage(HEADER_STATE_START_LOAD);
        }
    }

    /**
     * 刷新数据已获取：执行回调，稍后调用onRefreshSettled
     */
    @Override
    public void onDataRequest(Function0<?> callback) {
        LogForest.INSTANCE.tag("PullRefreshLayout").debug("onRefreshDataFetched");
        // The callback runs at once; onRefreshSettled follows 350 ms later through the view's
        // message queue.
        callback.invoke();
        postDelayed(this::onRefreshSettled, 350);
    }

    /**
     * recyclerView loading动作完成，开始close pullrefresh
     */
    @Override
    public void onLoadMore() {
        LogForest.INSTANCE.tag("PullRefreshLayout").debug("onLoadDone");
        // A running close is cancelled with closeRestarting set so its end listener does not
        // reset. The close-and-done message then restarts it from the current height.
        if (closeAnimator.isRunning()) {
            closeRestarting = true;
            closeAnimator.cancel();
            closeRestarting = false;
        }
        handler.sendEmptyMessage(HEADER_STATE_CLOSE_AND_DONE);
    }

    @Override
    public void setRecyclerView(RgRecyclerView<DATA> recyclerView) {
        this.recyclerView = recyclerView;
        // Registers this layout as the list's data listener.
        recyclerView.setDataListener(this);
        // A view that already has a parent is only recorded as the target and is not added again.
        boolean layoutParamsSet = recyclerView.getParent() == null;
        attachView(recyclerView, R.id.pull_target, layoutParamsSet);
    }

    /**
     * [PULL TO REFRESH]
     *
     * @return if header height >= trigger height, return damping ratio's fraction
     * else return default damping factor
     */
    private float getDampingFactor() {
        // Past the trigger height, resistance grows with header height. On a 2400 px screen at
        // height 400 the factor is 1.25 + 6 * 400 / 2400 = 2.25, so a 90 px drag moves the header
        // 40 px.
        return getHeaderHeight() >= triggerHeight ?
                1.25f + (6f * getHeaderHeight() / ScreenMetrics.getRealScreenHeight()) :
                1.25f;
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return childHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        // Reports the fling as consumed while the header is open, so the list does not fling;
        // otherwise the ancestors decide.
        return getHeaderHeight() != 0 || childHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public final int getNestedScrollAxes() {
        return parentHelper.getNestedScrollAxes();
    }

    @Override
    public RgRecyclerView<DATA> getRecyclerView() {
        if (recyclerView != null) {
            return recyclerView;
        }
        // The factory result is not stored, so each call without a set view invokes it again and
        // registers the listener again. The factory must be set in that case.
        RgRecyclerView<DATA> view = recyclerViewFactory.invoke();
        if (view != null) {
            view.setDataListener(this);
        }
        return view;
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return childHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return childHelper.isNestedScrollingEnabled();
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops queued header messages so no animation starts after detach.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Picks up a target declared in XML with the pull_target id.
        target = findViewById(R.id.pull_target);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // While the list is setting data, layout is deferred through layoutPending instead of
        // moving the target.
        if (getRecyclerView() == null || !getRecyclerView().isDataSetting()) {
            final int childLeft = getPaddingLeft();
            // Keeps the target's current top. Only the target is laid out here; setHeaderHeight
            // places the header and background.
            final int childTop = target != null ? target.getTop() : 0;
            final int childWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
            final int childHeight = (target != null ? target.getMeasuredHeight() : 0);

            if (target != null) {
                target.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight);
            }
        } else {
            layoutPending = true;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int width = getMeasuredWidth();
        final int height = getMeasuredHeight();
        final int childWidthSpec = MeasureSpec.makeMeasureSpec(
                width - getPaddingLeft() - getPaddingRight(),
                MeasureSpec.EXACTLY);
        final int childHeightSpec = MeasureSpec.makeMeasureSpec(
                height - getPaddingTop() - getPaddingBottom(),
                MeasureSpec.EXACTLY);
        if (target != null) {
            target.measure(childWidthSpec, childHeightSpec);
        }

        // Header and background get full width but an unspecified height, since setHeaderHeight
        // measures them again with the real height.
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            if (child != target) {
                child.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }
        }
    }

    @Override
    public final boolean onStartNestedScroll(View child, View target, int axes) {
        // Accepts only nested scrolls whose axes are exactly vertical.
        return axes == View.SCROLL_AXIS_VERTICAL;
    }
    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        return dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        return dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public final void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        // An upward scroll with the header open first eats up to the header height. With height
        // 100 and dy 30, all 30 is consumed, yet the header shrinks only by 30 / 1.25, to 76.
        if (dy > 0 && (getHeaderHeight() != 0)) {
            int leftConsumed = Math.min(getHeaderHeight(), dy);
            int newHeaderHeight = (int) (getHeaderHeight() - leftConsumed / getDampingFactor());
            setHeaderHeight(newHeaderHeight);
            consumed[1] = leftConsumed;
        }
        final int[] parentConsumed = scrollConsumed;
        // The remainder is offered to the ancestors, and their share is added into consumed.
        if (dispatchNestedPreScroll(dx - consumed[0], dy - consumed[1], parentConsumed, null)) {
            consumed[0] += parentConsumed[0];
            consumed[1] += parentConsumed[1];
        }
    }

    @Override
    public final void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        // While the empty list shows its first-load placeholder, neither forwarding nor header growth happens.
        if ((getRecyclerView() == null || !getRecyclerView().getAdapter().isEmptyLoading())) {
            dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, scrollOffset);
            // A negative dy, after adding the ancestors' window offset, means a downward drag past
            // the top of the list.
            int dy = dyUnconsumed + scrollOffset[1];
            if (dy < 0) {
                // header最大拉到屏幕高度的2/3
                int newHeaderHeight =
                        Math.min(
                                (int) (getHeaderHeight() - dy / getDampingFactor()),
                                ScreenMetrics.getRealScreenHeight() * 2 / 3);
                // Growth is the drag divided by the damping factor: from height 0, a dy of -100
                // gives 100 / 1.25 = 80.
                setHeaderHeight(newHeaderHeight);
            }
        }
    }

    @Override
    public final void onNestedScrollAccepted(View child, View target, int axes) {
        parentHelper.onNestedScrollAccepted(child, target, axes);
        // Passes the vertical axis on so this layout also starts a nested scroll with its own
        // ancestors.
        startNestedScroll(axes & View.SCROLL_AXIS_VERTICAL);
    }

    @Override
    public final void onStopNestedScroll(View child) {
        parentHelper.onStopNestedScroll(child);
        stopNestedScroll();
        // When the gesture ends, a released pull may start a refresh. The handler then snaps a
        // refreshing header to the trigger height or closes it.
        onReleaseRefresh();
        scheduleHeaderState();
    }

    private boolean canPullRefresh() {
        if (getRecyclerView() == null) {
            return false;
        }
        return !getRecyclerView().isLoading();
    }

    private void scheduleHeaderState() {
        handler.sendEmptyMessage(isHeaderLoading() ? HEADER_STATE_TRIGGER_LOAD : HEADER_STATE_CLOSE);
    }

    private int getHeaderHeight() {
        return header.getHeight();
    }

    /**
     * reset loading state
     */
    public void reset() {
        // Clears queued messages first so a pending close or start cannot reopen the header after
        // the reset.
        handler.removeCallbacksAndMessages(null);
        setHeaderHeight(0);
        header.reset();
        loading = false;
        closeAnimator.cancel();
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        childHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return childHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        childHelper.stopNestedScroll();
    }

    public void attachView(View view, int viewId, boolean layoutParamsNotSet) {
        // The id decides whether the view becomes the target or the header; layoutParamsNotSet
        // controls only whether it is added as a child.
        if (viewId == R.id.pull_target) {
            target = view;
        } else if (viewId == R.id.pull_header) {
            header = (RgRefreshView) view;
        }
        if (layoutParamsNotSet) {
            addView(view);
        }
    }

    public void setRecyclerViewFunc(Function0<RgRecyclerView<DATA>> recyclerViewFactory) {
        this.recyclerViewFactory = recyclerViewFactory;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // With status 4, a move is rewritten in place to a cancel, dispatched, and reported as
            // handled.
            if (header.getStatus() == 4) {
                event.setAction(MotionEvent.ACTION_CANCEL);
                // header处于完成状态时，将move事件转为cancel
                super.dispatchTouchEvent(event);
                return true;
            }
        }
        return super.dispatchTouchEvent(event);
    }
}
