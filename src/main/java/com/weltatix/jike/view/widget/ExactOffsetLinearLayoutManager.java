/*
 * Reports an exact vertical scroll offset for items of differing heights. measureChildWithMargins
 * caches each child's measured height by adapter position during layout, and
 * computeVerticalScrollOffset sums the cached heights above the first visible item.
 */
package com.weltatix.jike.view.widget;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ExactOffsetLinearLayoutManager extends LinearLayoutManager {

    /**
     * Keyed by layout position; a position that was never measured reads back as 0 from
     * getItemHeight.
     */
    private SparseIntArray itemHeights = new SparseIntArray();

    public ExactOffsetLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    // 累加第一个可见条目之前所有条目的高度，再加上它被滚出的部分
    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        if (getChildCount() == 0) {
            return 0;
        }
        int firstVisiblePosition = findFirstVisibleItemPosition();
        int exactOffset = 0;
        for (int i = 0; i < firstVisiblePosition; i++) {
            exactOffset += getItemHeight(i);
        }

        View firstView = findViewByPosition(firstVisiblePosition);
        // Example: heights 100 and 200 above position 2, whose top sits at -30, give 100 + 200 +
        // 30 = 330.
        if (firstView != null && firstView.getTop() < 0) {
            exactOffset += -firstView.getTop();

        }
        return exactOffset;
    }

    // 记录每个位置测量后的高度
    @Override
    public void measureChildWithMargins(View view, int widthUsed, int heightUsed) {
        super.measureChildWithMargins(view, widthUsed, heightUsed);
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        itemHeights.put(position, view.getMeasuredHeight());
    }

    protected int getItemHeight(int position) {
        return itemHeights.get(position);
    }

}
