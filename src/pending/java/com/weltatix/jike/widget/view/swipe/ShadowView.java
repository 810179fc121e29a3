/*
 * Paints a left-to-right gradient between two color resources across its whole size, and fades out
 * as it moves horizontally while its x position or translation changes.
 */
package com.weltatix.jike.widget.view.swipe;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.weltatix.jike.core.da.view.DaView;
import com.weltatix.jike.core.util.ResourceUtils;
import com.weltatix.jike.lib.R;
import com.weltatix.jike.lib.util.ScreenUtil;

/**
 * 在滑动的过程中根据水平位置做透明度变化
 */
class ShadowView extends DaView {

    private Drawable shadowDrawable;
    private int[] gradientColors;

    public ShadowView(Context context) {
        super(context);
    }

    @Override
    public void setX(float x) {
        super.setX(x);
        // Alpha is 1 minus the position plus the shared static SwipeBackHelper.offset, as a
        // fraction of screen width: with offset 0 and width 1080, x 540 gives 0.5 and x 0 gives 1.
        setAlpha(1.0f - (SwipeBackHelper.offset + x) / ScreenUtil.getScreenWidth());
    }

    @Override
    public void setTranslationX(float translationX) {
        super.setTranslationX(translationX);
        setAlpha(1.0f - (SwipeBackHelper.offset + translationX) / ScreenUtil.getScreenWidth());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The gradient is built once and reused, while its bounds are reset on every draw so they
        // follow the view's measured size.
        if (shadowDrawable == null) {
            if (gradientColors == null) {
                gradientColors = new int[]{ResourceUtils.getColor(R.color.transparent), ResourceUtils.getColor(R.color.black_ar30)};
            }
            shadowDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, gradientColors);
        }
        shadowDrawable.setBounds(0, 0, getMeasuredWidth(), getMeasuredHeight());
        shadowDrawable.draw(canvas);
    }
}
