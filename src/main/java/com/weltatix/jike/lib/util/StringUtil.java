package com.weltatix.jike.lib.util;

/** The older text measure, written from its callers: a text's length with each wide (non-ASCII) character counted twice. */
public final class StringUtil {

    private StringUtil() {
    }

    public static int countLength(String text) {
        int length = 0;
        for (int i = 0; text != null && i < text.length(); i++) {
            length += text.charAt(i) < 0x80 ? 1 : 2;
        }
        return length;
    }
}
