package com.weltatix.jike.util;

import app.util.DateUtils2;

/**
 * Written for this project from its caller (the older daily screen): the server's time strings
 * read as milliseconds, and milliseconds written with a pattern.
 */
public final class DateUtils {
    private DateUtils() {
    }

    public static long parse(String time) {
        return DateUtils2.parseRfc822Time(time);
    }

    public static String format(long time, String pattern) {
        return DateUtils2.formatWithPattern(time, pattern);
    }
}
