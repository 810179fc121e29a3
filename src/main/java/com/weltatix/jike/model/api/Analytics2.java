package com.weltatix.jike.model.api;

import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

import app.page.TrackBuilder;

/**
 * The older feed cards' and profile headers' clicks: each goes on to the app's analytics
 * (app.analytics2's facade, through TrackBuilder) as a click under its name, from the page of the
 * view that was tapped where the host is a view; as in Analytics, the event format has no place for
 * the extra string properties.
 */
public final class Analytics2 {

    private Analytics2() {
    }

    /**
     * A click on the host (a view, or the item it shows) under the event's name; extras follow as
     * keys and values in turn.
     */
    public static void track(Object host, String event, Object... extras) {
        TrackBuilder builder = host instanceof View ? TrackBuilder.Companion.fromView((View) host)
                : TrackBuilder.Companion.withoutPageNames();
        builder.clickEvent(event, null).track();
    }

    /**
     * Keys and values in turn as a map, in their order; a key without a value is left out.
     */
    public static Map<String, Object> buildParams(Object[] keysAndValues) {
        Map<String, Object> params = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            params.put(String.valueOf(keysAndValues[i]), keysAndValues[i + 1]);
        }
        return params;
    }

    public static Map<String, Object> mapOf(Object[] keysAndValues) {
        return buildParams(keysAndValues);
    }
}
