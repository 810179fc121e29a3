package com.weltatix.jike.watcher.global.room.domain.httpcapture;

import androidx.annotation.Keep;

/**
 * One header line of a captured request or response, stored in the capture as JSON.
 */
@Keep
public class HttpHeader {
    public String name;
    public String value;

    public HttpHeader(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
