package com.weltatix.jike.watcher.global.room.domain;

import androidx.annotation.Keep;

/**
 * A row of the watcher's `log` table: one log line with its tag, priority and time.
 */
@Keep
public class LogEntity {
    public long id;
    public String tag;
    public String message;
    public int priority;
    public String error;
    public long ts;
}
