/*
 * Lays out children as a RelativeLayout whose height is forced to the width spec's size times a
 * ratio read from XML, which defaults to 1 and so gives a square.
 */
package com.weltatix.jike.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.weltatix.jike.R;

public class RatioRelativeLayout extends RelativeLayout {

    /**
     * Height-to-width factor; it stays 1 when the attribute is absent.
     */
    private float ratio = 1;

    public RatioRelativeLayout(Context context) {
        this(context, null);
    }

    public RatioRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RatioRelativeLayout);
        ratio = array.getFloat(0, 1f);
        array.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is ignored. For example, width 300 with ratio 0.5 yields an
        // exact height of 150, and the int cast truncates any fraction toward zero.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) (MeasureSpec.getSize(widthMeasureSpec) * ratio), MeasureSpec.EXACTLY));
    }
}
