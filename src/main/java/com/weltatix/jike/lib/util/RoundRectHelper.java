package com.weltatix.jike.lib.util;

import android.view.View;

import com.weltatix.jike.lib.util.drawable.RoundBorderDrawableBuilder;

/** The older rounded backgrounds, written from their callers: a view given a rounded background. */
public final class RoundRectHelper {

    private RoundRectHelper() {
    }

    public static void setBackground(View view, RoundBorderDrawableBuilder builder) {
        view.setBackground(builder.build());
    }

    public static void setBackground(View view, int color, int radius) {
        setBackground(view, new RoundBorderDrawableBuilder(color).radius(radius));
    }
}
