package com.weltatix.jike.core.util;

import android.text.Html;

/**
 * Text helpers of the older data models: a null text reads as "", shown text and links are
 * trimmed, and plain text is the text with its markup removed.
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }

    public static String emptyIfNull(String text) {
        return nullToEmpty(text);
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

    public static String toPlainText(String text) {
        return Html.fromHtml(nullToEmpty(text), Html.FROM_HTML_MODE_LEGACY).toString();
    }
}
