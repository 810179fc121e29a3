package com.weltatix.jike.util;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.weltatix.jike.R;

/**
 * Written for this project from its caller (the older comment conversation): the colour of a
 * screen's background.
 */
public final class ThemeUtil {

    private ThemeUtil() {
    }

    public static int getBackgroundColor(Context context) {
        return ContextCompat.getColor(context, R.color.background);
    }
}
