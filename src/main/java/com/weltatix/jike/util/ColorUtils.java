package com.weltatix.jike.util;

import android.graphics.Color;

/**
 * Written for this project from its callers (the older comment rows' letter avatars, the older category pager): a
 * colour picked by a seed, so that one seed keeps one colour; the header colour of each category page.
 */
public final class ColorUtils {
    private static final int[] COLORS = {
            Color.rgb(0xEF, 0x53, 0x50), Color.rgb(0xAB, 0x47, 0xBC), Color.rgb(0x5C, 0x6B, 0xC0),
            Color.rgb(0x29, 0xB6, 0xF6), Color.rgb(0x26, 0xA6, 0x9A), Color.rgb(0x9C, 0xCC, 0x65),
            Color.rgb(0xFF, 0xA7, 0x26), Color.rgb(0x8D, 0x6E, 0x63)};

    private static final int[] CATEGORY_COLORS = {
            Color.rgb(0x3F, 0x8C, 0xD8), Color.rgb(0xE0, 0x6C, 0x4C), Color.rgb(0x4C, 0xA8, 0x6E),
            Color.rgb(0x8E, 0x6A, 0xC8), Color.rgb(0xD8, 0xA2, 0x3A), Color.rgb(0x3A, 0xA8, 0xB0)};

    private ColorUtils() {
    }

    public static int fromSeed(int seed) {
        return COLORS[Math.abs(seed % COLORS.length)];
    }

    /** The colour of the category page at index, the colours taken in turn. */
    public static int categoryColor(int index) {
        return CATEGORY_COLORS[index % CATEGORY_COLORS.length];
    }
}
