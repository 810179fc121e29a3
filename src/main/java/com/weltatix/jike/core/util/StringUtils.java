package com.weltatix.jike.core.util;

import android.text.Html;

/**
 * Text helpers of the older data models: a null text reads as "", shown text and links are
 * trimmed, and plain text is the text with its markup removed.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /** The value, or 0 for none. */
    public static int toInt(Integer value) {
        return value == null ? 0 : value;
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

    /**
     * A version name such as "5.8.1" as its numbers, compared part by part (a missing part counts
     * as 0); what follows a part's digits ("1-beta") is left out, and a null name or a part
     * without digits counts as 0.
     */
    public static Version parseVersion(String name) {
        String[] parts = normalize(name).split("\\.");
        int[] numbers = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            String digits = parts[i].replaceAll("\\D.*", "");
            numbers[i] = digits.isEmpty() ? 0 : Integer.parseInt(digits);
        }
        return new Version(numbers);
    }

    public static final class Version implements Comparable<Version> {
        private final int[] numbers;

        private Version(int[] numbers) {
            this.numbers = numbers;
        }

        @Override
        public int compareTo(Version other) {
            for (int i = 0; i < Math.max(numbers.length, other.numbers.length); i++) {
                int mine = i < numbers.length ? numbers[i] : 0;
                int theirs = i < other.numbers.length ? other.numbers[i] : 0;
                if (mine != theirs) return Integer.compare(mine, theirs);
            }
            return 0;
        }
    }
}
