/*
 * Wraps each screen's layout in a SwipeBackLayout that drags from the left edge, above a
 * half-transparent overlay. setContentView, which JikeActivity.onCreate calls, builds the wrapper
 * before adding the inflated layout, and onViewPositionChanged ties the overlay's alpha to the
 * drag position.
 */
package com.weltatix.jike.ui.activity.base;

import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.weltatix.jike.R;
import com.weltatix.jike.view.widget.SwipeBackLayout;

public class SwipeBackActivity extends JikeActivity implements SwipeBackLayout.OnSwipeBackListener {
    private SwipeBackLayout swipeBackLayout;
    private ImageView overlay;

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        if (!isSwipeBackEnabled()) {
            super.setContentView(layoutResID);
            return;
        }
        // The wrapper has to be built first because it creates swipeBackLayout, which the next
        // lines use.
        super.setContentView(searchCurrentQuery());

        View root = LayoutInflater.from(this).inflate(layoutResID, null);
        swipeBackLayout.addView(root);
        swipeBackLayout.setDragEdge(SwipeBackLayout.DragEdge.LEFT);
    }

    private View searchCurrentQuery() {
        // The overlay is added before swipeBackLayout, so it sits beneath the content and shows
        // only where the content has moved aside.
        RelativeLayout rootView = new RelativeLayout(this);
        swipeBackLayout = new SwipeBackLayout(this);
        swipeBackLayout.setOnSwipeBackListener(this);

        overlay = new ImageView(this);
        overlay.setBackgroundColor(ContextCompat.getColor(this, R.color.black_alpha_50));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        rootView.addView(overlay, params);
        rootView.addView(swipeBackLayout);
        return rootView;
    }

    /**
     * A screen that returns false gets its layout as it is, with no swipe-back container.
     */
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    /**
     * Returns null until setContentView has run (and stays null when swipe back is off).
     */
    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }

    @Override
    public void onViewPositionChanged(float fractionAnchor, float fractionScreen) {
        // Alpha falls as fractionScreen rises: 0.25 gives 0.75 and 1 gives 0.
        overlay.setAlpha(1 - fractionScreen);
    }
}
