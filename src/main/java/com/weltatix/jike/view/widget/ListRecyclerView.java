/*
 * A RecyclerView that gives itself a LinearLayoutManager built from its own context in each
 * constructor, so it works as a list without a layout manager being set in code.
 */
package com.weltatix.jike.view.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class ListRecyclerView extends RecyclerView {

    public ListRecyclerView(Context context) {
        super(context);
        initLayoutManager();
    }

    public ListRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayoutManager();
    }

    public ListRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayoutManager();
    }

    /**
     * Runs at the end of every constructor, after super, so a layout manager that a caller sets
     * later simply replaces this one.
     */
    private void initLayoutManager() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        setLayoutManager(layoutManager);
    }

}
