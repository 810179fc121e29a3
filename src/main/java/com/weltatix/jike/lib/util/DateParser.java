package com.weltatix.jike.lib.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Written for this project from its caller (view/holder/message MessageViewHolder): a time as the
 * older message rows show it (e.g. 2026-12-18 07:30).
 */
public final class DateParser {

    private DateParser() {
    }

    public static String format(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(date);
    }

    /** The time in milliseconds; none: an empty text. */
    public static String format(Long millis) {
        return millis == null ? "" : format(new Date(millis));
    }
}
