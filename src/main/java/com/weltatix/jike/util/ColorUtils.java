package com.weltatix.jike.util;

import android.graphics.Color;

/**
 * Written for this project from its caller (the older category pager): the header colour of each category page.
 */
public final class ColorUtils {

    private static final int[] CATEGORY_COLORS = {
            Color.rgb(0x3F, 0x8C, 0xD8), Color.rgb(0xE0, 0x6C, 0x4C), Color.rgb(0x4C, 0xA8, 0x6E),
            Color.rgb(0x8E, 0x6A, 0xC8), Color.rgb(0xD8, 0xA2, 0x3A), Color.rgb(0x3A, 0xA8, 0xB0)};

    private ColorUtils() {
    }

    /** The colour of the category page at index, the colours taken in turn. */
    public static int categoryColor(int index) {
        return CATEGORY_COLORS[index % CATEGORY_COLORS.length];
    }
}
