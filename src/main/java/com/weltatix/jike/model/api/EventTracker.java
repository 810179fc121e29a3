/*
 * Passes the oldest screens' event calls on to Analytics. Apart from event and createEvent, which
 * take a page, every method builds its EventBuilder with a null page and then adds keys such as
 * label, from, id, url or content. A map of properties is first flattened into alternating keys
 * and values, because EventBuilder.with takes them in that form. Entry, banner, comment-like and
 * topic taps go through Analytics.trackClick, and the rest through Analytics.track.
 */
package com.weltatix.jike.model.api;

import com.weltatix.jike.data.topic.TopicDto;
import com.weltatix.jike.global.PageTrackable;

import java.util.Map;

/**
 * The oldest screens' event calls (entries, refreshes, guides); they go on through Analytics.
 */
public final class EventTracker {

    private EventTracker() {
    }

    public static EventBuilder event(String name, String page) {
        return Analytics.event(name, page);
    }

    /**
     * Does the same as event; both names stay so that either can be called.
     */
    public static EventBuilder createEvent(String name, String page) {
        return Analytics.event(name, page);
    }

    public static void track(EventBuilder event) {
        Analytics.track(event);
    }

    /** A page shown (the guide pager's pages). */
    public static void track(PageTrackable page) {
        Analytics.trackPageView(page);
    }

    public static void track(String name) {
        Analytics.trackEvent(name);
    }

    public static void track(String name, Map<String, Object> properties) {
        // A null map adds no properties, and the keys are added in the map's own iteration order.
        Analytics.track(Analytics.event(name, null).with(flatten(properties)));
    }

    /**
     * A guide shown (true) or closed (false).
     */
    public static void track(String name, boolean shown) {
        Analytics.track(Analytics.event(name, null), shown);
    }

    public static void track(String name, String label, Map<String, Object> properties) {
        trackWithLabel(name, label, properties);
    }

    public static void trackWithLabel(String name, String label, Map<String, Object> properties) {
        // The label goes in before the map's keys, so a "label" key in the map replaces its value.
        Analytics.track(Analytics.event(name, null).put("label", label).with(flatten(properties)));
    }

    public static void record(String name) {
        track(name);
    }

    public static void trackEvent(String name) {
        track(name);
    }

    public static void trackEvent(String name, String label) {
        Analytics.track(Analytics.event(name, null).put("label", label));
    }

    /** A topic tapped in an older list: the event carries its id and the extra keys and values. */
    public static void track(TopicDto topic, String name, Object... keysAndValues) {
        // The id is put first, so an "id" among keysAndValues overrides it, and with() drops a
        // trailing key that has no value.
        Analytics.trackClick(Analytics.event(name, null).put("id", topic.id).with(keysAndValues));
    }

    public static void trackEntry(String name) {
        Analytics.trackClick(Analytics.event(name, null));
    }

    public static void trackFrom(String name, String from) {
        Analytics.track(Analytics.event(name, null).put("from", from));
    }

    public static void trackComment(String from) {
        trackFrom("COMMENT", from);
    }

    public static void trackCommentLike(String content) {
        Analytics.trackClick(Analytics.event("COMMENT_LIKE", null).put("content", content));
    }

    public static void trackBanner(String url) {
        Analytics.trackClick(Analytics.event("BANNER", null).put("url", url));
    }

    public static void trackUrl(String url) {
        Analytics.track(Analytics.event("URL", null).put("url", url));
    }

    public static void trackSearchEntry(String from) {
        trackFrom("SEARCH_ENTRY", from);
    }

    public static void trackNewsletterEntry(String from) {
        trackFrom("NEWSLETTER_ENTRY", from);
    }

    private static Object[] flatten(Map<String, Object> properties) {
        // Builds an array twice the map's size and fills it with key, value pairs, so {a=1, b=2}
        // becomes [a, 1, b, 2] and a null map becomes an empty array.
        Object[] keysAndValues = new Object[properties == null ? 0 : properties.size() * 2];
        int i = 0;
        if (properties != null) {
            for (Map.Entry<String, Object> entry : properties.entrySet()) {
                keysAndValues[i++] = entry.getKey();
                keysAndValues[i++] = entry.getValue();
            }
        }
        return keysAndValues;
    }
}
