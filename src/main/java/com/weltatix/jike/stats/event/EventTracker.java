package com.weltatix.jike.stats.event;

import com.weltatix.jike.model.api.Analytics;
import com.weltatix.jike.model.api.EventBuilder;

import java.util.Map;

/**
 * Events of the older code, sent on to the app's analytics under their name.
 */
public final class EventTracker {

    private EventTracker() {
    }

    /** An event with an action and its properties. */
    public static void track(String name, String action, Map<String, Object> data) {
        EventBuilder event = Analytics.event(name, null).put("action", action);
        for (Map.Entry<String, Object> entry : data.entrySet()) {
            event.put(entry.getKey(), entry.getValue());
        }
        Analytics.track(event);
    }
}
