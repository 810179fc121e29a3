package com.weltatix.jike.util;

/**
 * The older card texts, written from their callers: a text cut to its first characters with "...",
 * and a video's length (in milliseconds) as minutes and seconds; both handed on to TextFormatter.
 */
public final class NumberFormatter {

    private NumberFormatter() {
    }

    public static String truncate(String text, int maxLength, float keptLength) {
        return TextFormatter.ellipsize(text, maxLength, (int) keptLength);
    }

    public static String formatDuration(int duration) {
        return TextFormatter.formatDuration(duration);
    }
}
