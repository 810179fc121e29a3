/*
 * Builds an analytics event fluently. event() fixes the type as "TRACK" and stamps the creation
 * time in epoch milliseconds. Each property method writes into the same mutable map and returns
 * this instance, so calls can be chained.
 */
package com.weltatix.jike.model.api;

import androidx.annotation.Keep;

import java.util.HashMap;
import java.util.Map;

import kotlin.Pair;

@Keep
public class RgTrackEvent {

    public String type;
    public String event;
    public Map<String, Object> properties = new HashMap<>();
    public long time;

    private RgTrackEvent(String type, String event) {
        this.type = type;
        this.event = event;
        this.time = System.currentTimeMillis();
    }

    public static RgTrackEvent event(String event) {
        return new RgTrackEvent("TRACK", event);
    }

    @SafeVarargs
    public final RgTrackEvent properties(Pair<String, Object>... properties) {
        for (Pair<String, Object> p : properties) {
            property(p.getFirst(), p.getSecond());
        }
        return this;
    }

    public final RgTrackEvent property(String key, Object value) {
        this.properties.put(key, value);
        return this;
    }

    /**
     * Merges every entry of the given map; keys that are already present are overwritten.
     */
    public final RgTrackEvent properties(Map<String, Object> properties) {
        this.properties.putAll(properties);
        return this;
    }
}
