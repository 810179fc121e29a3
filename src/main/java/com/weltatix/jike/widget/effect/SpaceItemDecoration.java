package com.weltatix.jike.widget.effect;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

/**
 * Written from its callers (no version holds it; ViewEffects.apply puts it on a view whose background is rounded
 * by the same radius): a pressed view is dimmed over its shape, rounded by the radius given (in pixels).
 */
public class SpaceItemDecoration {
    private final int radius;

    public SpaceItemDecoration(int radius) {
        this.radius = radius;
    }

    void applyTo(View view) {
        GradientDrawable dim = new GradientDrawable();
        dim.setColor(Color.argb(0x33, 0, 0, 0));
        dim.setCornerRadius(radius);
        StateListDrawable foreground = new StateListDrawable();
        foreground.addState(new int[]{android.R.attr.state_pressed}, dim);
        view.setForeground(foreground);
    }
}
