package com.weltatix.jike.lib.util;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.weltatix.jike.lib.util.drawable.RoundBorderDrawableBuilder;

/**
 * Written for this project from its callers (the older hobby guide, business/main Guide2Activity and
 * view/widget/guide/GuideHobbyLayout): a child view looked up by id, and rounded backgrounds.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    public static View findById(View root, int id) {
        return root.findViewById(id);
    }

    /** A background filled with the colour, its corners rounded by radius. */
    public static void setRoundBackground(View view, int color, int radius) {
        view.setBackground(new RoundBorderDrawableBuilder(color).radius(radius).build());
    }

    public static void setFillBackground(View view, int color, int radius) {
        setRoundBackground(view, color, radius);
    }

    /** A rounded background filled with fillColor and outlined in strokeColor. */
    public static void setStrokeBackgroundWithFill(View view, int strokeColor, int fillColor, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(fillColor);
        drawable.setStroke(DensityUtil.dp2px(1f), strokeColor);
        drawable.setCornerRadius(radius);
        view.setBackground(drawable);
    }
}
