/*
 * Tracking event record: a type, an event name, a creation time and a mutable map of extra
 * properties.
 */
package com.weltatix.jike.model.api;

import android.support.annotation.Keep;

import java.util.HashMap;
import java.util.Map;

@Keep
public class JikeTrackEvent {

    public Map<String, Object> properties = new HashMap<>();
    public String type;
    public String event;
    public long time;

    public JikeTrackEvent(String type, String event) {
        this.type = type;
        this.event = event;
        // Epoch milliseconds taken when the object is constructed.
        this.time = System.currentTimeMillis();
    }

}
