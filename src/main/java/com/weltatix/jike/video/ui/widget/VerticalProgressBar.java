/*
 * Draws a vertical fill bar: a rounded container holds one child view anchored to its bottom.
 * setProgress sets that child's height as a fraction of the container's current height.
 */
package com.weltatix.jike.video.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.weltatix.jike.video.R;

import shape.ViewStyler;

import app.theme.ResourcesKt;

public class VerticalProgressBar extends FrameLayout {

    private View progressView;

    public VerticalProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setBackgroundColor(ResourcesKt.getColor(getContext(), R.color.solid_gray_3));
        progressView = new View(getContext());
        progressView.setBackgroundColor(ResourcesKt.getColor(getContext(), R.color.solid_white_1));
        ViewStyler.create().roundRatio(0.5f).applyTo(this);
        // A plain View given WRAP_CONTENT still takes the full width the FrameLayout offers, so
        // the fill spans the bar's width.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.BOTTOM;
        addView(progressView, layoutParams);
    }

    public void setProgress(float percent) {
        LayoutParams params = (LayoutParams) progressView.getLayoutParams();
        // Expects a fraction, not a value out of 100: on a 200px bar, 0.25 gives 50px. Before the
        // first layout getHeight() is 0, so the fill stays empty.
        params.height = (int) (getHeight() * percent);
        progressView.requestLayout();
    }
}
