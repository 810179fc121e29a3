/*
 * A LinearSmoothScroller that, once the target view is laid out, scrolls straight to it, either at
 * a constant speed with linear timing or with the base class's deceleration timing.
 */
package com.weltatix.jike.library.mod_scaffold.recyclerview;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class ScaledSmoothScroller extends LinearSmoothScroller {

    private final float pixelScale;
    private final boolean fixedSpeed;
    private final LinearInterpolator linearInterpolator = new LinearInterpolator();

    ScaledSmoothScroller(Context context, boolean fixedSpeed) {
        super(context);
        this.fixedSpeed = fixedSpeed;
        DisplayMetrics displayMetrics = context.getResources()
                .getDisplayMetrics();
        // The base calculation gives milliseconds per pixel from the screen density, about 25 ms
        // per inch by default; at 480 dpi that is roughly 0.052 ms per pixel.
        pixelScale = calculateSpeedPerPixel(displayMetrics);
    }

    @Override
    protected void onTargetFound(View targetView, RecyclerView.State state, RecyclerView.SmoothScroller.Action action) {
        int dx = calculateDxToMakeVisible(targetView, getHorizontalSnapPreference());
        int dy = calculateDyToMakeVisible(targetView, getVerticalSnapPreference());
        // The straight-line distance covers both axes; for example, dx 300 and dy 400 give 500
        // pixels.
        final int distance = (int) Math.sqrt(dx * dx + dy * dy);

        int time;
        if (fixedSpeed) {
            // 线性插值的时候需要自己计算时间
            time = (int) (distance * pixelScale);
        } else {
            time = calculateTimeForDeceleration(distance);
        }
        // A zero duration, meaning the target is already in place, leaves the action unchanged.
        // The signs are flipped because the calculated offsets move the view, while the action
        // scrolls the content.
        if (time > 0) {
            action.update(-dx, -dy, time, fixedSpeed ? linearInterpolator : mDecelerateInterpolator);
        }
    }

    public static class ScrollCallback {

        public void setState(boolean finished) {
            throw null;
        }

        public boolean isFinished() {
            return false;
        }

        public boolean isCancelled() {
            return false;
        }
    }
}
