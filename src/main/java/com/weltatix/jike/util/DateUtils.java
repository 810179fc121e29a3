package com.weltatix.jike.util;

import android.content.Context;

import com.weltatix.jike.core.util.StringUtils;

import app.util.DateUtils2;

/**
 * Written for this project from its caller (the older daily screen): the server's time strings
 * read as milliseconds, and milliseconds written with a pattern; a message row's content and time
 * (the older message row).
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

    /** A message's content as a row shows it: without the blank space around it. */
    public static String formatContent(String content, Context context) {
        return StringUtils.normalize(content);
    }

    /** A message's time as a row shows it: how long ago, or its date once older than ten days. */
    public static String formatTime(Long time) {
        return DateUtils2.formatFriendlyTime(time);
    }
}
