package com.weltatix.jike.model.analytics;

import com.weltatix.jike.model.api.EventBuilder;

import java.util.Map;

/**
 * The older share event, written from its caller: an event of the category and action with its
 * data, handed on to the built older analytics (model.api.Analytics).
 */
public final class Analytics {

    private Analytics() {
    }

    public static void trackEvent(String category, String action, Map<String, Object> data) {
        EventBuilder event = com.weltatix.jike.model.api.Analytics.event(action, category);
        event.properties.putAll(data);
        com.weltatix.jike.model.api.Analytics.trackEvent(event);
    }
}
