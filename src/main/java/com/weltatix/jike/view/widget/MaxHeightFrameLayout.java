/*
 * Frame layout whose measured height can be capped. setMaxHeight records the request and applies
 * it on a later message-loop turn via post, and the layout is then requested again. onMeasure
 * turns the parent's height spec into an AT_MOST bound equal to the smaller of the parent size and
 * the cap.
 */
package com.weltatix.jike.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.weltatix.jike.core.da.view.DaFrameLayout;

public class MaxHeightFrameLayout extends DaFrameLayout {

    private int maxHeight;

    private int pendingMaxHeight;

    public MaxHeightFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A cap of 0 or below leaves the spec untouched; with a parent size of 800 and a cap of
        // 500 the children get AT_MOST 500.
        super.onMeasure(widthMeasureSpec, maxHeight > 0 ? View.MeasureSpec.makeMeasureSpec(Math.min(View.MeasureSpec.getSize(heightMeasureSpec), maxHeight), View.MeasureSpec.AT_MOST) : heightMeasureSpec);
    }

    public void setMaxHeight(int maxHeight) {
        // Repeat calls with the same value are dropped even before the post runs; both fields
        // start at 0, so a first setMaxHeight(0) does nothing.
        if (this.pendingMaxHeight != maxHeight) {
            this.pendingMaxHeight = maxHeight;
            post(() -> applyMaxHeight(maxHeight));
        }
    }

    private void applyMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        requestLayout();
    }
}
