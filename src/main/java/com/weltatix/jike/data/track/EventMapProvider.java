package com.weltatix.jike.data.track;

import java.util.Map;

/**
 * An item that hands extra string parameters (such as its extra_id) to the events sent about it.
 */
public interface EventMapProvider {
    void setEventMap(Map<String, String> eventMap);

    Map<String, String> getEventMap();
}
