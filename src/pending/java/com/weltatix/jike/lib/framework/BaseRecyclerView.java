/*
 * RecyclerView that installs a layout manager at construction and scrolls to an item with a
 * completion callback. scrollToPositionWithCallback records the listener, starts a custom smooth
 * scroller, and sets autoScrolling, which blocks touch. It then stores a callback that g runs on
 * the idle state, and posts a one-second timer that also clears the touch block. Vertical nested
 * flings are slowed, and a helper builds grid managers whose span sizes depend on adapter item
 * types.
 */
package com.weltatix.jike.lib.framework;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.weltatix.jike.core.callback.BoolCallback;
import com.weltatix.jike.core.util.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

public class BaseRecyclerView extends RecyclerView {
    /**
     * While this is true, onTouchEvent returns true without calling the parent handler, so user
     * touches cannot interrupt the scroll.
     */
    private boolean autoScrolling = false;
    /**
     * A listener is called only if it is still in this list, and calling it removes it, so it is
     * called at most once.
     */
    private List<ListSmoothScroller.ScrollListener> pendingListeners = new ArrayList<>();
    /**
     * Fallback that clears autoScrolling even if the stored completion callback never runs.
     */
    private Runnable resetScrollRunnable = () -> autoScrolling = false;
    /**
     * Set when a smooth scroll starts; g runs it with true and then clears it.
     */
    private BoolCallback<Boolean> scrollEndCallback;

    public BaseRecyclerView(Context context) {
        this(context, null);
    }

    public BaseRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // createLayoutManager is overridable and runs inside the constructor, before any subclass
        // fields are initialised.
        setLayoutManager(createLayoutManager());
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Short-circuits, so while autoScrolling is set the parent handler is skipped and the
        // event counts as consumed.
        return autoScrolling || super.onTouchEvent(e);
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        // Only the vertical velocity is cut to a third; for example, 3000 becomes 1000.
        return super.onNestedFling(target, velocityX, velocityY / 3, consumed);
    }

    public void scrollToTop() {
        a(0);
    }

    @Override
    public void g(int state) {
        // Clearing the callback after the call keeps a later idle state from running it again.
        if (state == RecyclerView.SCROLL_STATE_IDLE && scrollEndCallback != null) {
            scrollEndCallback.call(true);
            scrollEndCallback = null;
        }
    }

    public void scrollToPositionWithCallback(int pos, ListSmoothScroller.ScrollListener listener) {
        // Positions at or beyond the value J() returns are rejected at once: the listener gets
        // false, and nothing is recorded or scrolled.
        if (pos >= getLinearLayoutManager().J()) {
            if (listener != null) {
                listener.onScrollEnd(false);
            }
            return;
        }

        if (listener != null) {
            pendingListeners.add(listener);
        }
        // Shared end path that reports to the listener only if it is still pending, then clears
        // autoScrolling.
        BoolCallback<Boolean> callback = result -> {
            if (listener != null && pendingListeners.remove(listener)) {
                listener.onScrollEnd(result);
            }
            autoScrolling = false;
        };

        // 目标 View 已经在顶部时直接回调
        if (isPositionAtStart(pos)) {
            // This reports false, the same value as the out-of-range case, so false alone does not
            // mean failure.
            callback.call(false);
        } else {
            autoScrolling = true;
            // The overrides scale the parent's b result to 60 percent (for example, 100 becomes
            // 60), make a always return 200, and make d always return -1.
            ListSmoothScroller linearSmoothScroller = new ListSmoothScroller(getContext(), listener != null && listener.scrollerFlag()) {
                @Override
                protected int b(int dx) {
                    return (int) (super.b(dx) * .6f);
                }

                @Override
                protected int a(int dx) {
                    return 200;
                }

                @Override
                protected int d() {
                    return -1;
                }
            };
            linearSmoothScroller.d(pos);
            f();
            getLinearLayoutManager().startSmoothScroll(linearSmoothScroller);
            // Any earlier pending callback is replaced without being called, while its listener
            // stays in pendingListeners.
            scrollEndCallback = callback;
            // 超时后解除触摸拦截
            ActivityUtils.removeCallbacks(getContext(), resetScrollRunnable);
            // Removing the runnable first restarts the one-second timer for each new scroll
            // instead of stacking runnables.
            ActivityUtils.postDelayed(getContext(), resetScrollRunnable, 1000);
        }
    }

    public LinearLayoutManager getLinearLayoutManager() {
        // Throws ClassCastException if a subclass supplies a manager that is not a
        // LinearLayoutManager.
        return (LinearLayoutManager) getLayoutManager();
    }

    protected LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    /**
     * True only when the item's view exists and the value i gives for it, minus its top margin,
     * equals F(); a view not yet present yields false, so a scroll is started.
     */
    private boolean isPositionAtStart(int pos) {
        LinearLayoutManager layoutManager = getLinearLayoutManager();
        View view = layoutManager.c(pos);
        if (view == null) {
            return false;
        }
        int y = layoutManager.i(view) - ((LayoutParams) view.getLayoutParams()).topMargin;
        return y == layoutManager.F();
    }

    @Override
    public RecyclerAdapter getAdapter() {
        // Assumes any adapter that was set is a RecyclerAdapter.
        return (RecyclerAdapter) super.getAdapter();
    }

    /**
     * The span for each position depends on the adapter's type. Type -2 gets 1, and -3 and -4 get
     * the full b(). Type -5 and extra view types get b() only when the data count divides evenly
     * by b(), otherwise 1; all other types get 1. For example, with b() of 2 and 5 data items, a
     * -5 row gets 1.
     */
    protected final GridLayoutManager createGridLayoutManager(int spanCount) {
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), spanCount);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int a(int position) {
                int spanSize = 1;
                int type = getAdapter().a(position);
                if (type != -2) {
                    if (type != -5 && !RecyclerAdapter.isExtraViewType(type)) {
                        if (type == -3 || type == -4) {
                            spanSize = layoutManager.b();
                        }
                    } else if (getAdapter().getDataCount() % layoutManager.b() == 0) {
                        spanSize = layoutManager.b();
                    }
                }
                return spanSize;
            }
        });
        return layoutManager;
    }
}
