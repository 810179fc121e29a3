/*
 * Frame layout that caps its measured height at maxHeight, which starts at half the screen height.
 * onMeasure rewrites the height spec before handing it to the base class, and setMaxHeight changes
 * the cap and asks for a new layout.
 */
package com.weltatix.jike.business.customtopic.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.weltatix.jike.util.DisplayUtils;
import com.weltatix.jike.widget.view.base.BaseFrameLayout;

public class MaxHeightFrameLayout extends BaseFrameLayout {

    /**
     * Holds half the screen height, e.g. 960 on a 1920-pixel screen. It stays 0 in the layout
     * editor because the constructor skips the screen lookup there.
     */
    int maxHeight;

    public MaxHeightFrameLayout(Context context) {
        this(context, null);
    }

    public MaxHeightFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (!isInEditMode()) {
            this.maxHeight = DisplayUtils.getScreenHeight() / 2;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size is clamped and the parent's mode is kept, except that an unspecified mode
        // becomes at-most maxHeight. For example, size 2000 with maxHeight 960 measures with 960.
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode == MeasureSpec.UNSPECIFIED) {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST));
            return;
        }
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Math.min(MeasureSpec.getSize(heightMeasureSpec), maxHeight), heightMode));
    }

    public void setMaxHeight(int maxHeight) {
        // The new value is posted, so it takes effect later on the UI thread and a read right
        // after this call still sees the old cap. requestLayout then remeasures with the new cap.
        post(() -> {
            this.maxHeight = maxHeight;
            requestLayout();
        });
    }
}
