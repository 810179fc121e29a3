package com.weltatix.jike.model.api;

import java.util.HashSet;
import java.util.Set;

/**
 * The older feed, guide and web screens' tracking calls: clicks, page views, exposures and plain
 * events with keys and values in turn; they go on through Analytics.
 */
public final class ClickTracker {

    /** Events already sent by trackOnce while the app runs: name and properties. */
    private static final Set<String> sentOnce = new HashSet<>();

    private ClickTracker() {
    }

    public static void track(String name) {
        Analytics.trackEvent(name);
    }

    /** An event with one label (the action, or the content's id). */
    public static void track(String name, String label) {
        Analytics.track(Analytics.event(name, null).put("label", label));
    }

    /** A guide shown (true) or closed (false). */
    public static void track(String name, boolean shown) {
        Analytics.track(Analytics.event(name, null), shown);
    }

    public static void track(String name, Object... keysAndValues) {
        Analytics.track(Analytics.event(name, null).with(keysAndValues));
    }

    public static void trackEvent(String name) {
        track(name);
    }

    public static void trackEvent(String name, Object[] keysAndValues) {
        track(name, keysAndValues);
    }

    /** Sends the event the first time only, while the app runs (a list scrolled or received once). */
    public static void trackOnce(String name, Object... keysAndValues) {
        EventBuilder event = Analytics.event(name, null).with(keysAndValues);
        synchronized (sentOnce) {
            if (!sentOnce.add(event.toString())) {
                return;
            }
        }
        Analytics.track(event);
    }

    public static void trackClick(String name) {
        Analytics.trackClick(Analytics.event(name, null));
    }

    /** A view of the page with the given name. */
    public static void trackPage(String page) {
        Analytics.trackShow(Analytics.event("page_view", page));
    }

    public static void trackExposure(String name) {
        Analytics.trackShow(Analytics.event(name, null));
    }
}
