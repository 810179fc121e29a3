package com.weltatix.jike.core.util;

/**
 * Text helpers of the older data models: a null text reads as "", and shown text and links are
 * trimmed.
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }

    public static String safe(String text) {
        return nullToEmpty(text);
    }

    public static String normalize(String text) {
        return nullToEmpty(text).trim();
    }

    public static String normalizeText(String text) {
        return normalize(text);
    }

    public static String formatText(String text) {
        return normalize(text);
    }

    public static String formatUrl(String url) {
        return normalize(url);
    }
}
