/*
 * Hosts one page in a ViewDragHelper that answers only drags starting at the left edge, and only
 * when the drag edge is LEFT. An edge drag captures the first child, and the callback keeps it
 * between 0 and the layout's width. Each move is reported to the listener as two fractions. On
 * release the helper settles the child fully out or back to 0, and computeScroll drives that
 * settle frame by frame. Once the child's left reaches the full width, a hosting Activity finishes
 * with no transition.
 */
package com.weltatix.jike.view.widget;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds a page's content and lets it be dragged away from its drag edge; dragged past half the
 * width (or flung), the page slides out and its activity finishes, else it slides back.
 */
public class SwipeBackLayout extends FrameLayout {

    public enum DragEdge {
        LEFT
    }

    public interface OnSwipeBackListener {
        void onViewPositionChanged(float fractionAnchor, float fractionScreen);
    }

    /**
     * Also the divisor for the listener's first fraction: with width 1080 and left 270,
     * fractionScreen is 0.25 and fractionAnchor is 0.5; from left 540 on, fractionAnchor stays at
     * 1.
     */
    private static final float FINISH_FRACTION = 0.5f;

    private final ViewDragHelper dragHelper;
    private DragEdge dragEdge = DragEdge.LEFT;
    private OnSwipeBackListener listener;

    public SwipeBackLayout(Context context) {
        super(context);
        // The callback reads dragHelper and listener from this layout, so both must be set before
        // touches arrive.
        dragHelper = ViewDragHelper.create(this, 1f, new DragCallback());
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    public void setDragEdge(DragEdge dragEdge) {
        this.dragEdge = dragEdge;
    }

    public void setOnSwipeBackListener(OnSwipeBackListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The helper decides whether an edge drag has begun; once this returns true, the rest of
        // the gesture goes to onTouchEvent.
        return dragEdge == DragEdge.LEFT && dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Returning true keeps the later events of the gesture coming to this layout, even when no
        // child was captured.
        return true;
    }

    @Override
    public void computeScroll() {
        // While the settle started in onViewReleased is still moving, each frame posts another
        // invalidate, which calls computeScroll again until the child arrives.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Refusing direct captures means a touch in the middle of the page never drags it;
            // only onEdgeDragStarted captures.
            return false;
        }

        @Override
        public void onEdgeDragStarted(int edgeFlags, int pointerId) {
            if (getChildCount() > 0) {
                // An empty layout ignores edge drags; otherwise only the first child moves.
                dragHelper.captureChildView(getChildAt(0), pointerId);
            }
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A nonzero range lets the helper treat sideways movement as a drag.
            return getWidth();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Keeps the child between 0 and the width: left -30 gives 0, and 1200 with width 1080
            // gives 1080.
            return Math.max(0, Math.min(left, getWidth()));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // The width check avoids dividing by zero before layout.
            if (listener != null && getWidth() > 0) {
                float fractionScreen = (float) left / getWidth();
                listener.onViewPositionChanged(Math.min(1f, fractionScreen / FINISH_FRACTION), fractionScreen);
            }
            // Left reaches the width only at the clamp limit, after a drag or a settle all the way
            // out; the zero transition stops a second exit animation after the slide.
            if (left >= getWidth() && getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
                ((Activity) getContext()).overridePendingTransition(0, 0);
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // Any rightward fling above the minimum velocity sends the page out. Otherwise the
            // position decides: with width 1080, a slow release at 600 passes 540 and goes out,
            // while one at 500 returns to 0.
            boolean away = xvel > dragHelper.getMinVelocity() || releasedChild.getLeft() > getWidth() * FINISH_FRACTION;
            dragHelper.settleCapturedViewAt(away ? getWidth() : 0, 0);
            // Starts the computeScroll loop that runs the settle.
            invalidate();
        }
    }
}
