package com.weltatix.jike.data.event;

import java.util.Map;

/**
 * Puts given event values into an item's own event map (kept beside the values it already has).
 */
public final class EventMapUtil {

    private EventMapUtil() {
    }

    public static void fill(EventSource source, Map<String, String> eventMap) {
        if (eventMap != null) source.getEventMap().putAll(eventMap);
    }

    public static void applyEventMap(EventSource source, Map<String, String> eventMap) {
        fill(source, eventMap);
    }

    public static void setEventMap(EventSource source, Map<String, String> eventMap) {
        fill(source, eventMap);
    }
}
