package com.weltatix.jike.c;

import com.weltatix.jike.core.util.StringUtils;

import java.util.Date;

import app.util.DateUtils2;

/**
 * Written for this project from its caller (the older topic history): a picture's address as the
 * loaders take it, a time as the list's end shows it (empty when unset), and a date as the server
 * writes times.
 */
public final class FormatUtils {

    private FormatUtils() {
    }

    public static String format(String url) {
        return StringUtils.formatUrl(url);
    }

    public static String format(Long time) {
        return DateUtils2.formatWithPattern(time, "yyyy/MM/dd");
    }

    public static String formatDate(Date date) {
        return DateUtils2.formatRfc822(date.getTime());
    }
}
