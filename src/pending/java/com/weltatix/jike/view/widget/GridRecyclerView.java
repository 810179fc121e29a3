/*
 * A base RecyclerView that lays items in a grid. The column count and spacing come from the
 * subclass, and spacing includes the edges unless includeEdge is overridden.
 */
package com.weltatix.jike.view.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.weltatix.jikelib.util.DensityUtils;

/**
 * RecyclerView 的 grid view 版本
 */
public abstract class GridRecyclerView extends RecyclerView {

    public GridRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupRecycler();
    }

    public GridRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupRecycler();
    }

    /**
     * This runs inside the constructors, so overrides of getSpanCount, getSpacing and includeEdge
     * cannot rely on subclass fields, which are not yet assigned at that point.
     */
    protected void setupRecycler() {
        GridLayoutManager manager = new GridLayoutManager(getContext(), getSpanCount());
        setLayoutManager(manager);
        addItemDecoration(new SpacingDecoration(getSpanCount(), DensityUtils.dp(getSpacing()), includeEdge()));
    }

    protected boolean includeEdge() {
        return true;
    }

    protected abstract int getSpanCount();

    protected abstract int getSpacing();
}
