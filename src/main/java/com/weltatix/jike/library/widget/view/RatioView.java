/*
 * FrameLayout whose height, when rv_ratio is positive, is forced to the offered width times that
 * ratio; with the default -1 it measures as a plain FrameLayout. The ratio is read once at
 * construction.
 */
package com.weltatix.jike.library.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.weltatix.jike.library.widget.R;

/**
 * 按宽度和比例确定高度的FrameLayout
 */
public class RatioView extends FrameLayout {
    private float ratio = -1;

    public RatioView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatioView);
        ratio = a.getFloat(R.styleable.RatioView_rv_ratio, -1.0f);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratio > 0) {
            int originWidth = MeasureSpec.getSize(widthMeasureSpec);
            // Example: a width of 720 with ratio 0.75 gives an exact height of 540. Fractions are
            // truncated, and the mode of the width spec is not checked.
            int newHeight = (int) (originWidth * ratio);
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(newHeight, MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
