package com.weltatix.jike.data.event;

import java.util.Map;

/**
 * An item that carries extra event values, sent with the events about it.
 */
public interface EventSource {
    Map<String, String> getEventMap();

    void setEventMap(Map<String, String> eventMap);
}
