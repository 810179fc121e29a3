/*
 * Holds two Android array resource IDs, with type byte 0x03, as constants that are inlined into
 * callers.
 */
package com.weltatix.jike.zxing;

public final class R$array {

    private R$array() {
    }

    public static final int gender = 0x7f030003;
    public static final int random_color_list = 0x7f03000b;
}
