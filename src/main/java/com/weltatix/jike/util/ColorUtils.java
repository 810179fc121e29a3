package com.weltatix.jike.util;

import android.graphics.Color;

/**
 * Written for this project from its caller (the older comment rows' letter avatars): a colour
 * picked by a seed, so that one seed keeps one colour.
 */
public final class ColorUtils {
    private static final int[] COLORS = {
            Color.rgb(0xEF, 0x53, 0x50), Color.rgb(0xAB, 0x47, 0xBC), Color.rgb(0x5C, 0x6B, 0xC0),
            Color.rgb(0x29, 0xB6, 0xF6), Color.rgb(0x26, 0xA6, 0x9A), Color.rgb(0x9C, 0xCC, 0x65),
            Color.rgb(0xFF, 0xA7, 0x26), Color.rgb(0x8D, 0x6E, 0x63)};

    private ColorUtils() {
    }

    public static int fromSeed(int seed) {
        return COLORS[Math.abs(seed % COLORS.length)];
    }
}
