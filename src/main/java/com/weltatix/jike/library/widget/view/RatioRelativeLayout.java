/*
 * RelativeLayout that, when ratio is positive, measures with an exact height equal to the offered
 * width times the ratio, and otherwise measures as usual. The ratio comes from rrl_ratio, default
 * -1, or from setRatio.
 */
package com.weltatix.jike.library.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.weltatix.jike.library.widget.R;

/**
 * 固定宽高比例的模块
 */
public class RatioRelativeLayout extends RelativeLayout {
    private float ratio = -1;

    public RatioRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatioRelativeLayout);
        ratio = a.getFloat(R.styleable.RatioRelativeLayout_rrl_ratio, -1.0f);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratio > 0) {
            int originWidth = MeasureSpec.getSize(widthMeasureSpec);
            // The width size is used whatever its mode, and the product is truncated. Example: a
            // width of 1080 at ratio 0.5 gives 540.
            int newHeight = (int)(originWidth * ratio);
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(newHeight, MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * A value of zero or below switches back to normal measuring; requestLayout applies either
     * case at the next pass.
     */
    public void setRatio(float ratio) {
        this.ratio = ratio;
        requestLayout();
    }
}
