/*
 * Gives the last list item a bottom margin so that the items from the first data position to the
 * end fill the RecyclerView's height together. The item heights come from the cache kept by
 * ExactOffsetLinearLayoutManager.
 */
package com.weltatix.jike.view.widget;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.weltatix.jike.library.mod_scaffold.recyclerview.BaseLoadMoreAdapter;


public abstract class LinearLayoutManagerWithLastChildMatchStyle extends LinearLayoutManagerWithSmoothScroller {

    public LinearLayoutManagerWithLastChildMatchStyle(Context context, boolean isReverse) {
        super(context, isReverse);
    }

    protected abstract BaseLoadMoreAdapter<?, ?> getAdapterHelper();

    // 最后一个条目用下边距补足剩余的可用高度
    @Override
    public void measureChildWithMargins(View view, int widthUsed, int heightUsed) {
        super.measureChildWithMargins(view, widthUsed, heightUsed);
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        BaseLoadMoreAdapter<?, ?> adapterHelper = getAdapterHelper();
        final int position = lp.getViewLayoutPosition();
        int topItemCount = adapterHelper.getItemCount() - 1;
        int margin = 0;
        if (position == topItemCount) {
            int availableHeight = getHeight();
            for (int i = adapterHelper.dataIndexToPosition(0); i < adapterHelper.getItemCount(); i++) {
                // Example: a 1000px list whose items measure 300 and 200 leaves a 500px margin.
                // Heights never measured count as 0, and the loop stops once no height is left.
                availableHeight = Math.max(0, availableHeight - getItemHeight(i));
                if (availableHeight == 0) {
                    break;
                }
            }
            margin = availableHeight;
        }
        // Every other position is reset to 0 so that a recycled view doesn't keep an old margin.
        lp.bottomMargin = margin;
    }
}
