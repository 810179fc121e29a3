package com.weltatix.jike.data.analytics;

import java.util.Map;

/**
 * An item that carries extra analytics parameters, sent with its events.
 */
public interface EventMapHolder {
    void setEventMap(Map<String, AnalyticsParam> eventMap);

    Map<String, AnalyticsParam> getEventMap();
}
