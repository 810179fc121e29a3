/*
 * Turns overscroll from a vertically scrolling nested child into pulls. At the top the header
 * opens or, when the header cannot be pulled, the target header stretches; at the bottom the
 * footer opens. onNestedScroll starts a pull from unconsumed scroll and sets pullState,
 * onNestedPreScroll lets scrolling back close the open part, and onStopNestedScroll calls
 * onPullRelease. A release either hands the open view to the listener and disables pulling, or
 * starts a main-thread Handler loop that shrinks the part step by step until it is back at rest.
 */
package com.weltatix.jike.library.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.view.NestedScrollingParent;
import androidx.core.view.NestedScrollingParentHelper;
import androidx.core.view.ViewCompat;

import com.weltatix.jike.library.widget.R;

/**
 * 支持下拉头部、上拉底部的嵌套滚动布局
 */
public class PullScrollLayout extends LinearLayout implements NestedScrollingParent {
    /**
     * The only message the Handler uses; each one shrinks the pulled part by one step.
     */
    private static final int WHAT_SCROLL = 0;
    private static final int MESSAGE_DELAY_TIME = 10;

    private int pullState = 0;  // 0 默认, 1 pullHeader, 2 pullFooter, 3 pullTargetHeader
    /**
     * Rest heights, captured once in onLayout. While release is disabled, the header and footer
     * values also cap how far those parts can open.
     */
    private int headerHeight;
    private int footerHeight;
    private int targetHeaderHeight;
    /**
     * One tenth of this view's height, set in onSizeChanged; a header or footer opened to at least
     * this height counts as pulled far enough.
     */
    private int dragThreshold = 0;
    /**
     * Pixels removed per close step, set by onPullRelease; zero makes the Handler use 15.
     */
    private int scrollStep;
    private int viewHeight = 0;

    private boolean enableFooterRelease;
    private boolean enableHeaderRelease;

    private NestedScrollingParentHelper nestedScrollHelper;
    private PullScrollListener pullScrollListener;
    private boolean pullEnabled = true;

    private Handler handler;

    protected View targetView;
    protected View targetHeaderView;
    protected View headerView;
    protected View footerView;

    public PullScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PullScrollLayout);
            enableHeaderRelease = a.getBoolean(R.styleable.PullScrollLayout_pull_enableHeaderRelease, false);
            enableFooterRelease = a.getBoolean(R.styleable.PullScrollLayout_pull_enableFooterRelease, false);
            a.recycle();
        }

        nestedScrollHelper = new NestedScrollingParentHelper(this);
        // Each message shrinks the part named by pullState and posts the next message until that
        // part is at rest, then clears pullState. Example: a header released at 90 px gets a step
        // of 5 and closes in 18 steps, 10 ms apart.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                int step = scrollStep == 0 ? 15 : scrollStep;
                if (msg.what == WHAT_SCROLL) {
                    switch (pullState) {
                        case 1:
                            if (canPullHeader()) {
                                if (getHeaderHeight() != 0) {
                                    int value = Math.max(0, getHeaderHeight() - step);
                                    moveHeader(value);
                                    sendEmptyMessageDelayed(WHAT_SCROLL, MESSAGE_DELAY_TIME);
                                } else {
                                    removeMessages(WHAT_SCROLL);
                                    pullState = 0;
                                }
                            }
                            break;
                        case 2:
                            if (canPullFooter()) {
                                if (getFooterHeight() != 0) {
                                    int value = Math.max(0, getFooterHeight() - step);
                                    moveFooter(value);
                                    sendEmptyMessageDelayed(WHAT_SCROLL, MESSAGE_DELAY_TIME);
                                } else {
                                    removeMessages(WHAT_SCROLL);
                                    pullState = 0;
                                }
                            }
                            break;
                        case 3:
                            // Messages follow with no delay. moveTargetHeader only changes layout
                            // params, so the height read here updates after the next layout, and
                            // the clamp at the rest height ends the loop.
                            if (canPullTargetHeader() && targetHeaderView != null) {
                                if (targetHeaderView.getHeight() != targetHeaderHeight) {
                                    moveTargetHeader(-step);
                                    sendEmptyMessage(WHAT_SCROLL);
                                } else {
                                    removeMessages(WHAT_SCROLL);
                                    pullState = 0;
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        };
    }

    /**
     * Resistance for stretching the target header. It is 1 at rest, and otherwise 2 plus eight
     * times the stretch as a share of this view's height, in integer math. Example: 200 px of
     * stretch in a 1000 px view gives 1600 / 1000 + 2 = 3.
     */
    public int getScrollRatio() {
        return targetHeaderView.getHeight() > targetHeaderHeight
                ? 8 * (targetHeaderView.getHeight() - targetHeaderHeight) / getViewHeight() + 2
                : 1;
    }


    public int getViewHeight() {
        return viewHeight;
    }

    /**
     * Adds value to the current height, never going below the rest height, and applies it through
     * layout params, so the change shows after the next layout pass.
     */
    public void moveTargetHeader(int value) {
        if (targetHeaderView != null) {
            int minValue = Math.min(targetHeaderView.getHeight() + value, Integer.MAX_VALUE);
            int targetViewValue = Math.max(targetHeaderHeight, minValue);

            targetHeaderView.getLayoutParams().height = targetViewValue;
            targetHeaderView.requestLayout();
        }
    }

    /**
     * Measures and lays out the footer at the bottom with the given height and lifts the target by
     * the same amount, directly and without a layout request. The listener is then told whether
     * the footer reaches dragThreshold.
     */
    public void moveFooter(int value) {
        if (footerView != null) {
            footerView.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(value, MeasureSpec.EXACTLY));
            footerView.layout(0, getHeight() - value, getWidth(), getHeight());
            if (targetView != null) {
                targetView.layout(0, -value, getWidth(), getHeight() - value);
            }
            if (pullScrollListener != null) {
                float pulledRatio = (float) getFooterHeight() / dragThreshold;
                pullScrollListener.onFooterPulled(pulledRatio >= 1.0f);
            }
        }
    }

    /**
     * Mirror of moveFooter: the header takes the top value pixels and the target is pushed down by
     * value.
     */
    public void moveHeader(int value) {
        if (headerView != null) {
            headerView.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(value, MeasureSpec.EXACTLY));
            headerView.layout(0, 0, getWidth(), value);
            if (targetView != null) {
                targetView.layout(0, value, getWidth(), getHeight() + value);
            }
            if (pullScrollListener != null) {
                float pulledRatio = (float) getHeaderHeight() / dragThreshold;
                pullScrollListener.onHeaderPulled(pulledRatio >= 1.0f);
            }
        }
    }

    public final void setPullScrollListener(PullScrollListener scrollListener) {
        pullScrollListener = scrollListener;
    }

    public int getFooterHeight() {
        return footerView != null ? footerView.getHeight() : 0;
    }

    public int getHeaderHeight() {
        return headerView != null ? headerView.getHeight() : 0;
    }

    /**
     * With release enabled the footer may open to twice dragThreshold, for example 200 px in a
     * 1000 px view; otherwise it opens only to its rest height.
     */
    protected int getFooterMaxDistance() {
        if (enableFooterRelease) {
            return dragThreshold * 2;
        } else {
            return footerHeight;
        }
    }

    protected int getHeaderMaxDistance() {
        if (enableHeaderRelease) {
            return dragThreshold * 2;
        } else {
            return headerHeight;
        }
    }

    public int getTargetHeaderHeight() {
        return targetHeaderView != null ? targetHeaderView.getHeight() : 0;
    }

    /**
     * Drops pending steps, so the main-looper Handler stops moving children of a detached view.
     */
    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeMessages(WHAT_SCROLL);
    }

    /**
     * Children are found by id, so any of them may be absent; reset then collapses the header and
     * footer to zero height.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        targetView = findViewById(R.id.pull_target);
        targetHeaderView = findViewById(R.id.pull_target_header);
        headerView = findViewById(R.id.pull_header);
        footerView = findViewById(R.id.pull_footer);
        reset();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewHeight = h;
        dragThreshold = h / 10;
    }

    /**
     * Only the target is laid out, and it keeps its current top, so a layout pass does not undo
     * the offset that moveHeader or moveFooter gave it. Rest heights are recorded while they are
     * still zero.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childLeft = getPaddingLeft();
        int childRight = childLeft + getMeasuredWidth() - getPaddingLeft() - getPaddingRight();

        int childTop = 0;
        int childBottom = 0;
        if (targetView != null) {
            childTop = targetView.getTop();
            childBottom = childTop + targetView.getMeasuredHeight();
        }
        if (targetView != null) {
            targetView.layout(childLeft, childTop, childRight, childBottom);
        }
        if (headerHeight == 0) {
            headerHeight = headerView != null ? headerView.getMeasuredHeight() : 0;
        }
        if (footerHeight == 0) {
            footerHeight = footerView != null ? footerView.getMeasuredHeight() : 0;
        }
        if (targetHeaderHeight == 0) {
            targetHeaderHeight = targetHeaderView != null ? targetHeaderView.getMeasuredHeight() : 0;
        }
    }

    /**
     * The target exactly fills the space inside the padding; every other child gets that width and
     * an unspecified height.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int specWidth = MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        int specHeight = MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);
        if (targetView != null) {
            targetView.measure(specWidth, specHeight);
        }

        for (int position = 0; position < getChildCount(); position++) {
            View contentView = getChildAt(position);
            if (contentView != targetView) {
                contentView.measure(specWidth, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }
        }
    }

    @Override
    public final int getNestedScrollAxes() {
        return nestedScrollHelper.getNestedScrollAxes();
    }

    @Override
    public final boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        return false;
    }

    @Override
    public final boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        // A fling is consumed while anything is pulled open. The footer check adds to the header
        // result; the target-header check overrides both when its condition applies.
        boolean preConsume = canPullHeader() && getHeaderHeight() != 0;
        preConsume = preConsume || (canPullFooter() && getFooterHeight() != 0);
        preConsume = canPullTargetHeader() ? getTargetHeaderHeight() > targetHeaderHeight : preConsume;
        return preConsume;
    }

    @Override
    public final void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        if (!pullEnabled) {
            return;
        }
        // Any scroll cancels a running close animation.
        handler.removeMessages(WHAT_SCROLL);
        int value;
        switch (pullState) {
            case 1:
                //全局下拉中依赖该动作消耗
                if (dy > 0) {
                    if (canPullHeader() && getHeaderHeight() != 0) {
                        // The scroll is capped at the header height and fully consumed, while the
                        // header shrinks by half of it. Example: a 60 px header with dy 20 becomes
                        // 50 px and consumes 20.
                        value = Math.min(getHeaderHeight(), dy);
                        moveHeader(Math.min(getHeaderHeight() - value / 2, getHeaderMaxDistance()));
                        consumed[1] = value;
                    }
                }
                break;
            case 2:
                if (dy < 0) {
                    if (canPullFooter()) {
                        // Same for the footer with upward scroll; the consumed amount keeps the
                        // negative sign of dy.
                        value = Math.min(getFooterHeight(), Math.abs(dy));
                        moveFooter(Math.min(getFooterHeight() - value / 2, getFooterMaxDistance()));
                        consumed[1] = -value;
                    }
                }
                break;
            case 3:
                if (dy > 0) {
                    if (canPullTargetHeader() && targetHeaderView != null && targetHeaderView.getHeight() != targetHeaderHeight) {
                        // The scroll is capped at the stretch and fully consumed, and the header
                        // shrinks by it divided by getScrollRatio. Example: a 100 px stretch in a
                        // 1000 px view gives ratio 2, so dy 30 shrinks it by 15.
                        value = Math.min(targetHeaderView.getHeight() - targetHeaderHeight, dy);
                        moveTargetHeader(-value / getScrollRatio());
                        consumed[1] = value;
                    }

                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        if (!pullEnabled) {
            return;
        }
        handler.removeMessages(WHAT_SCROLL);
        // Negative unconsumed scroll is leftover downward pull once the child is at its top. It is
        // ignored during a footer pull, and a footer pull cannot start while pullState is 1 or 3.
        if (dyUnconsumed < 0 && pullState != 2) {
            //滚动到了顶部
            if (canPullHeader()) {
                //可以下拉Header
                pullState = 1;
                // Half of the leftover is added, capped at getHeaderMaxDistance. Example: a 40 px
                // header with dyUnconsumed -30 becomes 55.
                moveHeader(Math.min(getHeaderHeight() - dyUnconsumed / 2, getHeaderMaxDistance()));
            } else if (canPullTargetHeader()) {
                pullState = 3;
                // The target header grows by the leftover divided by the current resistance, with
                // no upper cap.
                moveTargetHeader(-dyUnconsumed / getScrollRatio());
            }
        } else if (dyUnconsumed > 0) {
            //底部
            if (!(pullState == 1 || pullState == 3)) {
                if (canPullFooter()) {
                    pullState = 2;
                    moveFooter(Math.min(getFooterHeight() + dyUnconsumed / 2, getFooterMaxDistance()));
                }
            }
        }
    }

    @Override
    public final void onNestedScrollAccepted(View child, View target, int axes) {
        nestedScrollHelper.onNestedScrollAccepted(child, target, axes);
    }

    @Override
    public final boolean onStartNestedScroll(View child, View target, int axes) {
        // Only vertical nested scrolls are accepted, and none while pullEnabled is false.
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL && pullEnabled;
    }

    @Override
    public final void onStopNestedScroll(View target) {
        nestedScrollHelper.onStopNestedScroll(target);
        // Every end of a nested scroll runs the release logic without forcing completion.
        onPullRelease(false);
    }

    /**
     * Without a listener the header counts as ready, but a header view must also exist;
     * canPullFooter follows the same rule.
     */
    private boolean canPullHeader() {
        boolean canPullHeader = true;
        if (pullScrollListener != null) {
            canPullHeader = canPullHeader && pullScrollListener.isHeaderReady();
        }
        return canPullHeader && headerView != null;
    }

    private boolean canPullFooter() {
        boolean canPullFooter = true;
        if (pullScrollListener != null) {
            canPullFooter = canPullFooter && pullScrollListener.isFooterReady();
        }
        return canPullFooter && footerView != null;
    }

    private boolean canPullTargetHeader() {
        return !canPullHeader() && targetHeaderView != null;
    }

    /**
     * The listener is told of a release when the part is opened past dragThreshold, release is
     * enabled, a listener is set and forceComplete is false. The method then returns with
     * pullEnabled false, leaving the part open and pullState unchanged. Otherwise the step is the
     * pulled height divided by 18; below 18 px the step is 0 and the Handler uses 15.
     */
    public void onPullRelease(boolean forceComplete) {
        switch (pullState) {
            case 1:
                if (canPullHeader()) {
                    if (getHeaderHeight() >= dragThreshold && enableHeaderRelease &&
                            pullScrollListener != null && !forceComplete) {
                        pullEnabled = false;
                        pullScrollListener.onHeaderRelease(this);
                        return;
                    } else {
                        scrollStep = getHeaderHeight() / 18;
                    }
                }
                break;
            case 2:
                if (canPullFooter()) {
                    if (getFooterHeight() >= dragThreshold && enableFooterRelease &&
                            pullScrollListener != null && !forceComplete) {
                        pullEnabled = false;
                        pullScrollListener.onFooterRelease(this);
                        return;
                    } else {
                        scrollStep = getFooterHeight() / 18;
                    }
                }
                break;
            case 3:
                if (canPullTargetHeader() && targetHeaderView != null) {
                    scrollStep = (targetHeaderView.getHeight() - targetHeaderHeight) / 18;
                }
                break;
            default:
                break;
        }
        // Pulling is enabled again here; the Handler clears pullState once the part is back at
        // rest.
        pullEnabled = true;
        if (pullState != 0) {
            handler.removeMessages(WHAT_SCROLL);
            handler.sendEmptyMessageDelayed(WHAT_SCROLL, MESSAGE_DELAY_TIME);
        }
    }

    /**
     * Collapses the header and footer at once and cancels pending steps; the target header and
     * pullEnabled are left unchanged.
     */
    public void reset() {
        pullState = 0;
        moveHeader(0);
        moveFooter(0);
        handler.removeMessages(WHAT_SCROLL);
    }

    /**
     * isHeaderReady and isFooterReady gate pulling. The release callbacks fire from onPullRelease,
     * and the pulled callbacks fire on every header or footer move, telling whether its height has
     * reached dragThreshold.
     */
    public interface PullScrollListener {
        boolean isHeaderReady();

        boolean isFooterReady();

        void onHeaderRelease(PullScrollLayout scrollLayout);

        void onFooterRelease(PullScrollLayout scrollLayout);

        void onHeaderPulled(boolean released);

        void onFooterPulled(boolean released);
    }
}
