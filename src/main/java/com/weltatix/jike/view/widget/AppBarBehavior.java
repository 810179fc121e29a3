/*
 * Makes an AppBarLayout expand again, with animation, when a fling scrolls a list back to its very
 * top. On each nested fling it finds the RecyclerView behind the target, either the target itself
 * or the list held by a JRefreshLayout. It attaches a scroll listener to that list, and the
 * listener removes itself once scrolling goes idle. Normal fling handling still runs afterwards.
 */
package com.weltatix.jike.view.widget;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.weltatix.jike.view.JRefreshLayout;

public class AppBarBehavior extends AppBarLayout.Behavior {

    public AppBarBehavior() {
    }

    public AppBarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout parent, AppBarLayout appBarLayout, View target, float velocityX, float velocityY, boolean consumed) {
        RecyclerView recyclerView;
        if (target instanceof RecyclerView) {
            recyclerView = (RecyclerView) target;
        } else if (target instanceof JRefreshLayout && ((JRefreshLayout) target).getRecyclerView() != null) {
            recyclerView = ((JRefreshLayout) target).getRecyclerView();
        } else {
            // Other targets get no listener; only the default fling handling applies.
            recyclerView = null;
        }

        if (recyclerView != null) {
            bindScrollListener(recyclerView, appBarLayout);
        }
        // Delegates in every case, so the app bar still reacts to the fling as it normally would.
        return super.onNestedFling(parent, appBarLayout, target, velocityX, velocityY, consumed);
    }

    /**
     * Each call adds a new listener, which lives only until the list's next idle state.
     */
    private void bindScrollListener(RecyclerView recyclerView, AppBarLayout appBarLayout) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // A vertical offset of 0 means the list is at its top, so the collapsed bar is
                // expanded there.
                if (recyclerView.computeVerticalScrollOffset() == 0) {
                    appBarLayout.setExpanded(true, true);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Self-removal keeps listeners from piling up across many flings.
                    recyclerView.removeOnScrollListener(this);
                }
            }
        });
    }
}
