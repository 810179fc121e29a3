/*
 * A vertical layout manager whose smooth scrolls stop the target item snapOffset away from the
 * list's start edge, or from its end edge when isReverse is set. smoothScrollToPosition builds a
 * SnapSmoothScroller carrying the offset, and that scroller shifts the distance it computes for
 * the target view. isReverse only picks the snap edge; the layout itself is never reversed.
 */
package com.weltatix.jike.view.widget;

import android.content.Context;
import android.graphics.PointF;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class LinearLayoutManagerWithSmoothScroller extends ExactOffsetLinearLayoutManager {

    private boolean isReverse;
    private int snapOffset = 0;

    public LinearLayoutManagerWithSmoothScroller(Context context, int snapOffset) {
        this(context, false, snapOffset);
    }

    public LinearLayoutManagerWithSmoothScroller(Context context, boolean isReverse) {
        this(context, isReverse, 0);
    }

    public LinearLayoutManagerWithSmoothScroller(Context context, boolean isReverse, int snapOffset) {
        super(context, LinearLayoutManager.VERTICAL, false);
        this.isReverse = isReverse;
        this.snapOffset = snapOffset;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // Position 0 ignores the offset, so scrolling to the top lands flush with the start.
        LinearSmoothScroller smoothScroller =
                new SnapSmoothScroller(recyclerView.getContext(), position == 0 ? 0 : snapOffset);
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    public void setSnapOffset(int snapOffset) {
        this.snapOffset = snapOffset;
    }

    /**
     * An inner class, so it can read isReverse and hand direction lookup to the outer manager.
     */
    private class SnapSmoothScroller extends LinearSmoothScroller {

        private int offset;

        SnapSmoothScroller(Context context, int offset) {
            super(context);
            this.offset = offset;
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            return LinearLayoutManagerWithSmoothScroller.this.computeScrollVectorForPosition(targetPosition);
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            switch (snapPreference) {
                case SNAP_TO_START: {
                    // Example: a box starting at 0, a view at 500 and an offset of 50 give -450,
                    // leaving the view's top 50px below the box start.
                    return boxStart - viewStart + offset;
                }
                case SNAP_TO_END: {
                    // Example: a box ending at 1000, a view ending at 300 and an offset of 50 give
                    // 650, leaving the view's bottom 50px above the box end.
                    return (boxEnd - viewEnd - offset);
                }
                case SNAP_TO_ANY: {
                    int dtStart = boxStart - viewStart + offset;
                    // Moves only when the view, padded by the offset, is past one edge; a view
                    // already inside returns 0.
                    if (dtStart > 0) {
                        return dtStart;
                    }
                    int dtEnd = boxEnd - viewEnd - offset;
                    if (dtEnd < 0) {
                        return dtEnd;
                    }
                    return 0;
                }
                default: {
                    throw new IllegalArgumentException(
                            "snap preference should be one of the"
                                    + " constants defined in SmoothScroller, starting with SNAP_");
                }
            }
        }

        // 固定的滚动时长
        @Override
        protected int calculateTimeForDeceleration(int dx) {
            return 300;
        }

        @Override
        protected int getVerticalSnapPreference() {
            return isReverse ? SNAP_TO_END : SNAP_TO_START;
        }

        @Override
        protected int getHorizontalSnapPreference() {
            return isReverse ? SNAP_TO_END : SNAP_TO_START;
        }
    }
}
