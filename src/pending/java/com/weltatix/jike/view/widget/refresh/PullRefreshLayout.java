/*
 * Hosts a recycler content view under a pull-to-refresh header. It is a nested scrolling parent
 * for that content and a nested scrolling child of its own parent. Overscroll at the top grows the
 * header through applyPullHeight, which sizes the refresh and background views and shifts the
 * content down. An upward drag shrinks the header before anything else scrolls. When the drag
 * stops, triggerLoading may refresh the recycler, and a main-looper Handler then animates the
 * header either to TRIGGER_HEIGHT or back to zero. The header's laid-out height is the only record
 * of how far it is pulled.
 */
package com.weltatix.jike.view.widget.refresh;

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

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.NestedScrollingParent;
import androidx.core.view.NestedScrollingParentHelper;

import com.weltatix.jike.R;
import com.weltatix.jike.core.animation.AnimationCallback;
import com.weltatix.jike.core.animation.AnimatorListeners;
import com.weltatix.jike.core.callback.VoidCallback;
import com.weltatix.jike.core.util.DisplayUtils;
import com.weltatix.jike.data.model.BaseDataItem;
import com.weltatix.jike.library.mod_scaffold.ui.RgRecyclerView;
import com.weltatix.jike.view.listener.DataListener;

import io.belvinor.android.widget.slide.refresh.RgRefreshView;

import kotlin.jvm.functions.Function0;
import kotlin.ranges.RangesKt;

/**
 * Nested scrolling parent that shows a pull-to-refresh header above its content.
 */

public class PullRefreshLayout<DATA extends BaseDataItem> extends ViewGroup
        implements NestedScrollingParent, NestedScrollingChild, DataListener, RefreshHost<DATA> {

    /**
     * Computed once when the class loads, as an eighth of the screen height; for example, a 1600
     * px screen gives 200.
     */
    private static final int TRIGGER_HEIGHT = (int) (DisplayUtils.getScreenHeight() * 0.125f);

    /**
     * Set by onFinishInflate or attachChild; its translationY always equals the header height
     * passed to applyPullHeight.
     */
    protected View contentView;
    protected RgRefreshView refreshView;
    /**
     * Added at index 0 so it draws behind the other children; it is sized to the header height in
     * the same step as the refresh view.
     */
    protected View backgroundView;
    private NestedScrollingChildHelper nestedScrollChildHelper;
    private NestedScrollingParentHelper nestedScrollParentHelper;
    /**
     * Scratch array reused by every dispatchNestedPreScroll call, so its values are only read
     * right after that call.
     */
    private final int[] preScrollConsumed = new int[2];
    /**
     * Receives the window offset from dispatchNestedScroll; its y value is added back into the
     * remaining overscroll.
     */
    private final int[] scrollOffset = new int[2];

    /**
     * Runs on the main looper and handles messages 0 to 3; each is a collapse, settle or open
     * step.
     */
    private Handler handler;
    /**
     * resetAnimator animates the header to zero and refreshAnimator animates it down to
     * TRIGGER_HEIGHT.
     */
    private ValueAnimator refreshAnimator, resetAnimator;

    private RgRecyclerView<DATA> recyclerView;
    /**
     * Set only by startRefresh and cleared only by resetState. It blocks repeated starts and
     * suppresses refreshCallback in finishRefresh.
     */
    private boolean refreshing;
    /**
     * Used by getRecyclerView whenever no recycler was set; its result is not stored, so each call
     * invokes the factory again.
     */
    private Function0<RgRecyclerView<DATA>> recyclerViewFactory;
    private boolean layoutPending;
    /**
     * True only for the moment onLoadDone cancels a running collapse, so the end listener skips
     * resetState.
     */
    private boolean resetRestarting;
    /**
     * Invoked from finishRefresh only when the refresh was not begun by startRefresh, so a user
     * pull calls it and a programmatic start does not.
     */
    public VoidCallback refreshCallback = null;

    public PullRefreshLayout(Context context) {
        super(context);
        init(context, null);
    }

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }


    /**
     * Hook run 350 ms after onRefreshDataFetched.
     */
    public void onRefreshReady() {
    }

    /**
     * Hook run by finishRefresh before the recycler refreshes.
     */
    public void onRefreshStopped() {
    }

    public void notifyRefreshCallback(boolean notify) {
        if (this.refreshCallback != null && notify) {
            this.refreshCallback.call();
        }
    }

    public void resetState() {
        // Pending messages are dropped first, so a queued open or collapse cannot resize the
        // header after it has been zeroed.
        handler.removeCallbacksAndMessages(null);
        applyPullHeight(0);
        refreshView.reset();
        refreshing = false;
        resetAnimator.cancel();
    }

    @Override
    public void onLoadDone() {
        io.belvinor.android.log.Logger.tag("PullRefreshLayout").d("onLoadDone");
        // A running collapse is cancelled so message 3 restarts it from the current height.
        // Cancelling also fires onAnimationEnd, which skips resetState while restarting.
        if (resetAnimator.isRunning()) {
            resetRestarting = true;
            resetAnimator.cancel();
            resetRestarting = false;
        }
        // Message 3 collapses the header from its current height; if the height is already zero it
        // resets state directly.
        handler.sendEmptyMessage(3);
    }

    /**
     * Only an exact vertical mask is accepted; a mask that also carries the horizontal axis is
     * refused.
     */
    @Override
    public final boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        // SCROLL_VERTICAL = 2
        return nestedScrollAxes == View.SCROLL_AXIS_VERTICAL;
    }

    @Override
    public final void onNestedScrollAccepted(View child, View target, int nestedScrollAxes) {
        nestedScrollParentHelper.onNestedScrollAccepted(child, target, nestedScrollAxes);
        // Starts a chain upward so that this layout's own parent can take a share of each scroll.
        startNestedScroll(nestedScrollAxes & View.SCROLL_AXIS_VERTICAL);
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
        // On an upward drag with the header open, the header shrinks first. Example: height 100,
        // TRIGGER_HEIGHT 200, dy 40 gives preConsume 40 and damping 1.25, so the new height is 100
        // - 32 = 68, while 40 is reported as consumed.
        if (dy > 0 && getRefreshHeight() != 0) {
            final int preConsume = Math.min(getRefreshHeight(), dy);
            applyPullHeight((int) (getRefreshHeight() - preConsume / getDampingFactor()));
            consumed[1] = preConsume;
        }
        // Whatever this layout did not consume is offered to the outer parent, and its share is
        // added to the totals.
        if (dispatchNestedPreScroll(
                dx - consumed[0],
                dy - consumed[1],
                preScrollConsumed,
                null)) {
            consumed[0] += preScrollConsumed[0];
            consumed[1] += preScrollConsumed[1];
        }
    }

    @Override
    public final void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed,
            int dyUnconsumed) {
        // While the adapter is loading more, the overscroll is neither forwarded nor used to grow
        // the header.
        if (this.getRecyclerView() != null && this.getRecyclerView().getAdapter().isLoadingMore()) {
            return;
        }
        dispatchNestedScroll(dxConsumed, dyConsumed,
                dxUnconsumed, dyUnconsumed, scrollOffset);

        // This is the unconsumed dy adjusted by how far the outer parent moved this view in the
        // window.
        int remainedDy = dyUnconsumed + scrollOffset[1];
        // A negative value is a pull down past the top of the content. Example: height 0 and
        // remainedDy -50 gives 0 + 50 / 1.25 = 40.
        if (remainedDy < 0) {
            // limit to 2/3 of the screen height
            applyPullHeight(Math.min((int) (getRefreshHeight() - remainedDy / getDampingFactor()),
                    DisplayUtils.getScreenHeight() * 2 / 3));
        }
    }

    @Override
    public final void onStopNestedScroll(View child) {
        nestedScrollParentHelper.onStopNestedScroll(child);
        stopNestedScroll();
        // triggerLoading runs before sendRefreshEndMessage, so the choice between settling and
        // collapsing sees any status change it made.
        triggerLoading();
        sendRefreshEndMessage();
    }

    /**
     * if pull height is at least the trigger height while the refresh view is idle
     */
    private boolean isPullEnough(int height) {
        return height >= TRIGGER_HEIGHT && refreshView.getStatus() == 0;
    }

    /**
     * if refreshing or reloading
     */
    private boolean isRefreshViewActive() {
        return refreshView.isRefreshing();
    }

    /**
     * Each animated frame goes through applyPullHeight, so the isPullEnough freeze applies to
     * animated heights as well.
     */
    private void onResetAnimationUpdate(ValueAnimator animation) {
        applyPullHeight((Integer) animation.getAnimatedValue());
    }

    private void onRefreshAnimationUpdate(ValueAnimator animation) {
        applyPullHeight((Integer) animation.getAnimatedValue());
    }

    private void finishRefresh() {
        // refreshing is false for a pull by the user and true after startRefresh, which decides
        // whether refreshCallback fires.
        notifyRefreshCallback(!this.refreshing);
        onRefreshStopped();
        getRecyclerView().refresh();
    }

    /**
     * Called when a drag ends and at the end of the open animation. It acts only when the refresh
     * view is inactive and its status is 2, moving it to status 3. It refreshes only if a recycler
     * exists and is not loading.
     */
    private void triggerLoading() {
        if (!isRefreshViewActive()) {
            if (refreshView.getStatus() == 2) {
                refreshView.updateStatus(new RgRefreshView.StatusEvent(3));
                if (isRecyclerAtTop()) {
                    finishRefresh();
                }
            }
        }
    }

    /**
     * 设置下拉头高度；达到临界值且下拉头仍处于初始状态时不再变化
     */
    private void applyPullHeight(int height) {
        io.belvinor.android.log.Logger.tag("PullRefreshLayout").d("state: " + this.refreshView.getStatus() + " height: " + height);
        // Returning early keeps the previous layout. Because getRefreshHeight reads that layout,
        // later drags keep computing from the last height below the trigger while the status stays
        // 0.
        if (isPullEnough(height)) {
            return;
        }

        // The header is given an exact size and laid out from the top here, because onMeasure and
        // onLayout never position it.
        refreshView.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        );
        refreshView.layout(0, 0, getWidth(), height);

        refreshView.updateSize(getWidth(), height);
        backgroundView.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        backgroundView.layout(0, 0, getWidth(), height);
        if (contentView != null) {
            // The content is translated rather than laid out again, so its bounds stay put and
            // only its drawing moves.
            contentView.setTranslationY(height);
        }
        if (refreshView.isPullable()) {
            // Example: height 100 with TRIGGER_HEIGHT 200 gives progress 0.5; any height at or
            // above the trigger is clamped to 1.
            float progressFactor = RangesKt.coerceIn(height / (float) TRIGGER_HEIGHT, 0, 1);
            refreshView.updateStatus(new RgRefreshView.StatusEvent(progressFactor, 1));
        } else if (refreshView.getStatus() == 3) {
            if (getRefreshHeight() < TRIGGER_HEIGHT) {
                // The header fades with its height. Example: with TRIGGER_HEIGHT 200, a height of
                // 120 gives (120 - 50) / 200 = 0.35, and a height of 50 or less gives 0.
                refreshView.setAlpha(
                        Math.max(getRefreshHeight() - TRIGGER_HEIGHT / 4, 0) / (float) TRIGGER_HEIGHT
                );
            } else {
                refreshView.setAlpha(1);
            }
        }
    }

    /**
     * Below the trigger every pixel of drag moves the header 1 / 1.25 px. At or above it, the
     * resistance grows with height: a 400 px header on a 1600 px screen gives 1.25 + 1.5 = 2.75,
     * so a 40 px drag adds about 14.5 px.
     */
    private float getDampingFactor() {
        return getRefreshHeight() >= TRIGGER_HEIGHT
                ? 1.25f + 6 * getRefreshHeight() / (float) DisplayUtils.getScreenHeight()
                : 1.25f;
    }

    private boolean isRecyclerAtTop() {
        // This checks only that a recycler is available and not loading; no scroll position is
        // examined.
        if (getRecyclerView() == null) {
            return false;
        }

        return !getRecyclerView().isLoading();
    }

    @Override
    public final void startRefresh() {
        if (!isRecyclerAtTop()) {
            return;
        }

        // refreshing is set before the message is posted, so a second call before the animation
        // runs is dropped.
        if (isRefreshViewActive() || this.refreshing) {
            return;
        }
        this.refreshing = true;
        handler.sendEmptyMessage(2);
    }

    private void sendRefreshEndMessage() {
        // Message 1 settles an active header at the trigger height; message 0 collapses an
        // inactive one.
        handler.sendEmptyMessage(isRefreshViewActive() ? 1 : 0);
    }

    private int getRefreshHeight() {
        // This is the height from the last layout call in applyPullHeight, not a separately stored
        // value.
        return refreshView.getHeight();
    }

    // nested scrolling interface =========================================
    @Override
    public final int getNestedScrollAxes() {
        return nestedScrollParentHelper.getNestedScrollAxes();
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        nestedScrollChildHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return nestedScrollChildHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return nestedScrollChildHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        nestedScrollChildHelper.stopNestedScroll();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return nestedScrollChildHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed,
            int dyUnconsumed, int[] offsetInWindow) {
        return nestedScrollChildHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed,
                offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed,
            int[] offsetInWindow) {
        return nestedScrollChildHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return nestedScrollChildHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        // While any header is showing, the pre-fling is reported as consumed, so the content does
        // not fling with the header open.
        return this.getRefreshHeight() != 0 || nestedScrollChildHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Queued messages are dropped so that no open or collapse starts after the view leaves the
        // window.
        handler.removeCallbacksAndMessages(null);
    }

    // nested scroll interface ends ========================================

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The content is found by id among the inflated children; setRecyclerView can replace it
        // later.
        contentView = findViewById(R.id.recyclerView);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // While the status reads 4, a move is rewritten in place as a cancel for the children and
        // reported as handled, so no drag reaches them.
        if (event.getAction() == MotionEvent.ACTION_MOVE && refreshView.getStatus() == 4) {
            event.setAction(MotionEvent.ACTION_CANCEL);
            super.dispatchTouchEvent(event);
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    private void init(Context context, AttributeSet attrs) {
        initViews(context, attrs);
        initAnimators();

        //nested scroll interface
        nestedScrollParentHelper = new NestedScrollingParentHelper(this);
        nestedScrollChildHelper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true);

        handler = new Handler(Looper.getMainLooper()) {
            private void onHeightAnimationUpdate(ValueAnimator anim) {
                applyPullHeight((Integer) anim.getAnimatedValue());
            }

            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        // The header settles only when it is above the trigger; at or below it,
                        // message 1 leaves the header where it is.
                        if (getRefreshHeight() > TRIGGER_HEIGHT) {
                            if (refreshAnimator.isRunning()) {
                                refreshAnimator.cancel();
                            }
                            // The animation restarts from the current height. Example: a 350 px
                            // header animates to 200 over 300 ms.
                            refreshAnimator.setIntValues(getRefreshHeight(), TRIGGER_HEIGHT);
                            refreshAnimator.start();
                        }
                        break;
                    case 2:
                        // A new animator is built for every message 2 and always starts from 0,
                        // whatever the current height.
                        ValueAnimator heightAnimator = ValueAnimator.ofInt(0, TRIGGER_HEIGHT);
                        heightAnimator.addUpdateListener(animation -> onHeightAnimationUpdate(animation));
                        // sendEmptyMessage leaves obj null, so startRefresh always gets the
                        // accelerate-decelerate interpolator.
                        if (msg.obj instanceof Interpolator) {
                            heightAnimator.setInterpolator((Interpolator) msg.obj);
                        } else {
                            heightAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                        }
                        AnimationCallback listener = new AnimationCallback() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // Once the header reaches the trigger height, the same hand-off
                                // used at the end of a drag runs.
                                triggerLoading();
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {
                                AnimatorListeners.onAnimationCancel(this, animation);
                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {
                                AnimatorListeners.onAnimationRepeat(this, animation);
                            }

                            @Override
                            public void onAnimationStart(Animator animation) {
                                AnimatorListeners.onAnimationStart(this, animation);
                            }
                        };
                        heightAnimator.addListener(listener);

                        heightAnimator.setDuration(200);
                        heightAnimator.start();
                        break;
                    case 0:
                    case 3:
                        // With zero height there is nothing to animate, so state is reset at once.
                        if (getRefreshHeight() != 0) {
                            resetAnimator.setIntValues(getRefreshHeight(), 0);
                            resetAnimator.start();
                            if (msg.what == 3) {
                                // Only message 3 also sends this status event to the refresh view
                                // after starting the collapse.
                                refreshView.updateStatus(new RgRefreshView.StatusEvent(1, 4));
                            }
                        } else {
                            resetState();
                        }
                        break;
                }
            }
        };
    }

    private void initAnimators() {
        resetAnimator = new ValueAnimator();
        resetAnimator.addUpdateListener(animation -> onResetAnimationUpdate(animation));
        resetAnimator.setDuration(200);
        resetAnimator.setInterpolator(new LinearInterpolator());
        AnimationCallback resetListener = new AnimationCallback() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // This skips the reset while onLoadDone cancels the animator, so message 3 can
                // restart the collapse from the current height.
                if (resetRestarting) {
                    return;
                }
                resetState();
                // A layout skipped while the recycler was setting data is requested once the
                // collapse ends.
                if (layoutPending) {
                    layoutPending = false;
                    requestLayout();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                AnimatorListeners.onAnimationCancel(this, animation);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                AnimatorListeners.onAnimationRepeat(this, animation);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                AnimatorListeners.onAnimationStart(this, animation);
            }
        };
        resetAnimator.addListener(resetListener);

        // No end listener is attached, so settling at the trigger height leaves the refresh state
        // unchanged.
        refreshAnimator = new ValueAnimator();
        refreshAnimator.addUpdateListener(animation -> onRefreshAnimationUpdate(animation));
        refreshAnimator.setDuration(300);
        refreshAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
    }

    private void initViews(Context context, AttributeSet attrs) {
        int backgroundColor = 0;
        // Load attributes
        if (attrs != null) {
            TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.PullRefreshLayout);
            // Index 0 of the styleable is read as a color; with no attributes the color stays 0.
            backgroundColor = mTypedArray.getColor(0, 0);
            mTypedArray.recycle();
        }
        View view = new RgRefreshView(getContext());
        // Going through attachChild sets the refreshView field as well as adding the view.
        attachChild(view, R.id.refresh_view, true);
        backgroundView = new View(getContext());
        backgroundView.setBackgroundColor(backgroundColor);
        addView(backgroundView, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int wSpec =
                MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(),
                        MeasureSpec.EXACTLY
                );
        final int hSpec =
                MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(),
                        MeasureSpec.EXACTLY
                );
        if (this.contentView != null) {
            // The content gets the padded size exactly.
            this.contentView.measure(wSpec, hSpec);
        }
        for (int i = 0; i < this.getChildCount(); i++) {
            View child = this.getChildAt(i);
            if (child != contentView) {
                // The header and background get an unspecified height here; their real height is
                // set by applyPullHeight.
                child.measure(wSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }
        }
    }

    @Override
    protected void onLayout(boolean change, int l, int t, int r, int b) {
        // Layout is deferred while the recycler sets its data; the reset animator's end listener
        // replays it.
        if (getRecyclerView() != null && getRecyclerView().isDataSetting()) {
            layoutPending = true;
            return;
        }
        int left = getPaddingLeft();
        int right = left + getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        // The content keeps its current top and only the content is laid out; header and
        // background are placed by applyPullHeight.
        int top = contentView != null ? contentView.getTop() : 0;
        int bottom = top + (contentView != null ? contentView.getMeasuredHeight() : 0);
        if (contentView != null) {
            contentView.layout(left, top, right, bottom);
        }
    }

    public void attachChild(View child, int id, boolean attach) {
        // The id decides which field the child fills; a child with any other id is only added.
        if (id == R.id.recyclerView) {
            this.contentView = child;
        } else if (id == R.id.refresh_view) {
            this.refreshView = (RgRefreshView) child;
        }
        if (attach) {
            this.addView(child);
        }
    }

    @Override
    public void setRecyclerView(RgRecyclerView<DATA> recyclerView) {
        this.recyclerView = recyclerView;
        this.recyclerView.setDataListener(this);

        // A child that already has a parent is not added again, since addView on it would throw
        // IllegalStateException.
        this.attachChild(recyclerView, R.id.recyclerView, recyclerView.getParent() == null);
    }

    public void setInverseColor(boolean value) {
        this.refreshView.setInverseColor(value);
    }

    @Override
    public RgRecyclerView<DATA> getRecyclerView() {
        // An explicitly set recycler takes precedence; otherwise the factory is called and the
        // data listener is attached to each result it returns.
        if (this.recyclerView != null) {
            return recyclerView;
        }

        RgRecyclerView<DATA> r = this.recyclerViewFactory.invoke();
        if (r != null) {
            r.setDataListener(this);
        }
        return r;
    }

    public void setRecyclerViewFunc(Function0<RgRecyclerView<DATA>> func) {
        this.recyclerViewFactory = func;
    }

    @Override
    public void onRefreshDataFetched(Function0 remove) {
        io.belvinor.android.log.Logger.tag("PullRefreshLayout").d("onRefreshDataFetched");
        // remove runs at once. onRefreshReady goes through the view's own post queue, so
        // handler.removeCallbacksAndMessages does not drop it.
        remove.invoke();
        postDelayed(this::onRefreshReady, 350);
    }
}
