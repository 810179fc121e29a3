/*
 * A DimImageView whose measured height is its width spec's size times a ratio from XML attributes,
 * with 1 as the default.
 */
package com.weltatix.jike.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.weltatix.jike.R;

public class RatioImageView extends DimImageView {

    private float ratio = 1;

    public RatioImageView(Context context) {
        this(context, null);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RatioImageView);
        // Reads the first attribute of the RatioImageView styleable. The array is recycled
        // straight after, so it must not be kept.
        ratio = array.getFloat(0, 1f);
        array.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width 400 with ratio 0.75 gives an exact height of 300; the incoming height spec is
        // never consulted.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) (MeasureSpec.getSize(widthMeasureSpec) * ratio), MeasureSpec.EXACTLY));
    }
}
