package com.weltatix.jike.lib.util;

import android.graphics.Bitmap;

/**
 * Written for this project from its caller (view.widget.ExpandView): bitmaps to draw into off screen.
 */
public final class BitmapUtil {

    private BitmapUtil() {
    }

    /** A transparent bitmap of the given size (at least one pixel each way). */
    public static Bitmap createBitmap(int width, int height) {
        return Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
    }
}
