package com.weltatix.jike.util;

import android.net.Uri;

/**
 * The older share helper's text helpers, written from their callers: a link's query parameter
 * replaced, and a text shortened (handed on to TextFormatter.ellipsize).
 */
public final class TimeFormatter {

    private TimeFormatter() {
    }

    /** The url with key's value set to value, the other parameters kept in their order. */
    public static String replaceQueryParam(String url, String key, String value) {
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon().clearQuery();
        for (String name : uri.getQueryParameterNames()) {
            builder.appendQueryParameter(name, name.equals(key) ? value : uri.getQueryParameter(name));
        }
        return builder.build().toString();
    }

    public static String ellipsize(String text, int maxLength, int endIndex) {
        return TextFormatter.ellipsize(text, maxLength, endIndex);
    }
}
