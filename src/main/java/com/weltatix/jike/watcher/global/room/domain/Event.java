package com.weltatix.jike.watcher.global.room.domain;

import androidx.annotation.Keep;

/**
 * A row of the watcher's `event` table: one recorded event; isReadMark sets it apart as a mark.
 */
@Keep
public class Event {
    public long id;
    public String content;
    public long ts;
    public boolean isReadMark;
}
