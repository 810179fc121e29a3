/*
 * Draws a vertical bar without animation: a gray background with a white fill view pinned to the
 * bottom, whose height setProgress sets directly.
 */
package com.weltatix.jike.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.weltatix.jike.R;
import com.weltatix.jike.core.util.ResourceUtils;
import com.weltatix.jike.lib.util.ColorTinter;

/**
 * 垂直 progress bar，没有动画
 */
public class VerticalProgressBar extends FrameLayout {

    private View fillView;

    public VerticalProgressBar(Context context) {
        this(context, null);
    }

    public VerticalProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setBackgroundColor(ResourceUtils.getColor(R.color.jike_text_medium_gray));

        fillView = new View(getContext());
        fillView.setBackgroundColor(ResourceUtils.getColor(R.color.white));
        // The tint is applied to the whole bar, not only the fill view.
        ColorTinter.create().withAlpha(0.5f).applyTo(this);

        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // Bottom gravity anchors the fill to the base of the bar, so a larger height grows it
        // upward.
        params.gravity = Gravity.BOTTOM;
        addView(this.fillView, params);
    }

    public void setProgress(float factor) {
        // The factor scales the bar's current height, with truncation: height 200 and factor 0.25
        // give 50 px. Called before layout, getHeight is 0 and the fill ends up empty.
        fillView.getLayoutParams().height = (int) (getHeight() * factor);
        fillView.requestLayout();
    }

}
