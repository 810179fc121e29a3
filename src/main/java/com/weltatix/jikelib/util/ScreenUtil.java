package com.weltatix.jikelib.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Written for this project from its callers (the older daily screen and its rows): the screen's
 * measures.
 */
public final class ScreenUtil {
    private ScreenUtil() {
    }

    public static DisplayMetrics getDisplayMetrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public static int getScreenWidth() {
        return getDisplayMetrics().widthPixels;
    }
}
