package com.weltatix.jike.common.time;

import app.util.DateUtils2;

/**
 * Dates as the older tracking records them.
 */
public final class DateFormatter {

    private DateFormatter() {
    }

    /** The day and minute of the time, e.g. "2026-12-16 21:15". */
    public static String format(long time) {
        return DateUtils2.format(time, "yyyy-MM-dd HH:mm");
    }
}
