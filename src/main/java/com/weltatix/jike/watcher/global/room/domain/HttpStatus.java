package com.weltatix.jike.watcher.global.room.domain;

import androidx.annotation.Keep;

/**
 * A row of the watcher's `http_status` table.
 */
@Keep
public class HttpStatus {
    public long id;
    public String content;
}
