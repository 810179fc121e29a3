/*
 * Acts as a nested-scrolling parent for one content view. When a horizontal child scroll runs past
 * its end, the leftover distance widens an edge pane and shifts the content the other way;
 * scrolling back shrinks that pane first. Both panes are plain views measured and laid out by
 * hand, and their laid-out widths are the only overscroll state. When the nested scroll stops or
 * the view is detached, animateClose animates the open pane back to zero width.
 */
package com.weltatix.jike.view.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.view.NestedScrollingParent;
import android.support.v4.view.NestedScrollingParentHelper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.weltatix.jike.core.da.view.DaLinearLayout;
import com.weltatix.jike.core.util.DisplayUtils;

/**
 * 水平嵌套滑动到尽头时，容器 over scroll，松手后回弹。
 */

public class HorizontalScrollLayout extends DaLinearLayout implements NestedScrollingParent {

    protected View contentView;
    protected View rightPane;
    protected View leftPane;
    private ValueAnimator scrollAnimator;
    private NestedScrollingParentHelper nestedScrollHelper;

    public HorizontalScrollLayout(Context context) {
        this(context, null);
    }

    public HorizontalScrollLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalScrollLayout(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPanes();
    }

    private void initPanes() {
        nestedScrollHelper = new NestedScrollingParentHelper(this);
        // Each pane has 50 dp in its layout params but reports width 0 until layoutRightPane or
        // layoutLeftPane positions it, and every open-or-closed check below goes by that laid-out
        // width.
        rightPane = createPane();
        leftPane = createPane();
        scrollAnimator = new ValueAnimator();
        scrollAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
    }

    private View createPane() {
        View pane = new View(getContext());
        pane.setLayoutParams(new ViewGroup.LayoutParams(DisplayUtils.dpToPx(50f), ViewGroup.LayoutParams.MATCH_PARENT));
        return pane;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The content is measured to exactly the padded inner size; every other child gets an
        // unbounded width and that same exact height.
        int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);
        if (contentView != null) {
            contentView.measure(width, height);
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != contentView) {
                width = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                child.measure(width, height);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int left = getPaddingLeft();
        int right = left + w;
        // The content keeps its current top and is stretched across the padded width; no other
        // child is positioned here.
        int top = contentView != null ? contentView.getTop() : 0;
        int bottom = top + (contentView != null ? contentView.getMeasuredHeight() : 0);
        if (contentView != null) {
            contentView.layout(left, top, right, bottom);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        animateClose();
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        // Accepts only a purely horizontal nested scroll: 1 is the horizontal axis flag alone, so
        // vertical or combined axes are refused.
        return nestedScrollAxes == 1;
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        nestedScrollHelper.onNestedScrollAccepted(child, target, axes);
    }

    @Override
    public void onStopNestedScroll(View target) {
        nestedScrollHelper.onStopNestedScroll(target);
        animateClose();
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        return false;
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        // While either pane is open, the parent claims the fling, so the child does not fling
        // while the container is stretched.
        return getRightPaneWidth() != 0 || getLeftPaneWidth() != 0;
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed,
            int dyUnconsumed) {
        // Only scroll the child could not use stretches a pane, at half rate and capped at 100 dp;
        // e.g. 40 px left over with the right pane at 0 opens it to 20 px.
        if (dxUnconsumed > 0) {
            int over = Math.min(getRightPaneWidth() + dxUnconsumed / 2, getMaxScrollDistance());
            layoutRightPane(over);
        }
        if (dxUnconsumed < 0) {
            int over = Math.min(getLeftPaneWidth() + Math.abs(dxUnconsumed) / 2, getMaxScrollDistance());
            layoutLeftPane(over);
        }
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        // Scrolling back toward the content closes an open pane before the child scrolls. The
        // parent claims up to the pane's width, but the pane shrinks by only half of that; e.g. dx
        // -30 with the right pane at 50 claims -30 and leaves the pane at 35.
        if (dx < 0) {
            int scroll = getRightPaneWidth() > Math.abs(dx) ? Math.abs(dx) : getRightPaneWidth();
            int over = Math.min(getRightPaneWidth() - scroll / 2, getMaxScrollDistance());
            layoutRightPane(over);
            consumed[0] = -scroll;
        }
        if (dx > 0) {
            int scroll = getLeftPaneWidth() > dx ? dx : getLeftPaneWidth();
            int over = Math.min(getLeftPaneWidth() - scroll / 2, getMaxScrollDistance());
            layoutLeftPane(over);
            consumed[0] = scroll;
        }
    }

    private void layoutRightPane(int width) {
        rightPane.measure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY)
        );
        // The pane is placed at the right edge and the content is shifted left by the same width,
        // so the two stay side by side; layoutLeftPane mirrors this on the left.
        rightPane.layout(getWidth() - width, 0, getWidth(), getHeight());
        if (contentView != null) {
            contentView.layout(-width, 0, getWidth() - width, getHeight());
        }
    }

    private void layoutLeftPane(int width) {
        leftPane.measure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY)
        );
        leftPane.layout(0, 0, width, getHeight());
        if (contentView != null) {
            contentView.layout(width, 0, getWidth() + width, getHeight());
        }
    }

    private void animateClose() {
        if (scrollAnimator.isRunning()) {
            scrollAnimator.cancel();
        }
        // Old listeners are dropped so that only the side chosen for this run is relaid out on
        // each frame.
        scrollAnimator.removeAllUpdateListeners();
        boolean close = false;
        // The right pane wins when it is open; otherwise the left pane is animated, which is a
        // zero-length run from 0 to 0 when neither pane is open.
        if (getRightPaneWidth() > 0) {
            close = true;
        }
        final boolean fromRight = close;
        scrollAnimator.addUpdateListener(animation -> {
            if (fromRight) {
                layoutRightPane((int) animation.getAnimatedValue());
            } else {
                layoutLeftPane((int) animation.getAnimatedValue());
            }
        });
        scrollAnimator.setIntValues(close ? getRightPaneWidth() : getLeftPaneWidth(), 0);
        scrollAnimator.start();
    }

    private int getMaxScrollDistance() {
        return DisplayUtils.dpToPx(100f);
    }

    private int getRightPaneWidth() {
        return rightPane.getWidth();
    }

    private int getLeftPaneWidth() {
        return leftPane.getWidth();
    }

    public void setContentView(View view) {
        contentView = view;
        // The view becomes a child and the one contentView that measure and layout treat
        // specially; a later call replaces the field but does not remove earlier children.
        addView(view);
    }
}
