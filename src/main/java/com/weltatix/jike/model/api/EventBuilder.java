package com.weltatix.jike.model.api;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One analytics event of the older screens: its name, the page it happens on and its properties.
 * Analytics and EventTracker send it on.
 */
public class EventBuilder {
    public final String name;
    public final String page;
    public final Map<String, Object> properties = new LinkedHashMap<>();

    EventBuilder(String name, String page) {
        this.name = name;
        this.page = page;
    }

    public EventBuilder put(String key, Object value) {
        properties.put(key, value);
        return this;
    }

    /**
     * Takes keys and values in turn: with("type", "detail", "title", title).
     */
    public EventBuilder with(Object... keysAndValues) {
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            properties.put(String.valueOf(keysAndValues[i]), keysAndValues[i + 1]);
        }
        return this;
    }

    @Override
    public String toString() {
        return name + "@" + page + properties;
    }
}
