/*
 * Lays items out in a two-column grid. Any item whose adapter view type is -2 or -3 fills a whole
 * row, and every other item takes one column. Each of the three constructors installs the same
 * layout manager.
 */
package com.weltatix.jike.view.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 在 grid 的 recycler view 的基础上把 view type 为 -2/-3 的 item 的 span size 设置成最大
 */
public class CategoryRecyclerView extends RecyclerView {


    public CategoryRecyclerView(Context context) {
        super(context);
        setupGridLayout();
    }

    public CategoryRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupGridLayout();
    }

    public CategoryRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupGridLayout();
    }

    private void setupGridLayout() {
        GridLayoutManager view = new GridLayoutManager(getContext(), 2);
        view.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The adapter is asked for the view type on every lookup. For example, a type -2
                // item at position 0 returns 2 and takes both columns, while a type 0 item falls
                // through to 1.
                switch (getAdapter().getItemViewType(position)) {
                    case -3:
                    case -2:
                        return 2;
                    default:
                        break;
                }
                return 1;
            }
        });
        setLayoutManager(view);
    }
}
