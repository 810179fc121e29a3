package com.weltatix.jike.lib.util.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/** A rounded background of one colour, written from its callers: the colour, then the corner radius in pixels. */
public class RoundBorderDrawableBuilder {
    private final int color;
    private int radius;

    public RoundBorderDrawableBuilder(int color) {
        this.color = color;
    }

    public RoundBorderDrawableBuilder radius(int radius) {
        this.radius = radius;
        return this;
    }

    public Drawable build() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }
}
