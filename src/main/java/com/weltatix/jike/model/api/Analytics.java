package com.weltatix.jike.model.api;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ralrero.jike.proto.PageName;

import app.page.ContentInfo;
import app.page.PageNameResolver;
import app.page.TrackBuilder;

import com.weltatix.jike.global.PageTrackable;
import com.weltatix.jike.library.data.server.meta.topic.Topic;

/**
 * The older screens' analytics calls. Each event goes on to the app's analytics (app.analytics2's
 * facade, through TrackBuilder) under its name, as a click, a view or a plain event; the event
 * format there has no place for the older string properties, so they stay on the EventBuilder.
 */
public final class Analytics {

    private Analytics() {
    }

    public static EventBuilder event(String name, String page) {
        return new EventBuilder(name, page);
    }

    public static EventBuilder createEvent(String name, String page) {
        return event(name, page);
    }

    public static EventBuilder newEvent(String name, String page) {
        return event(name, page);
    }

    public static void track(EventBuilder event) {
        TrackBuilder.Companion.withoutPageNames().eventInfo(event.name, null).track();
    }

    /**
     * shown tells a view of the item (true) from its plain event.
     */
    public static void track(EventBuilder event, boolean shown) {
        if (shown) {
            trackShow(event);
        } else {
            track(event);
        }
    }

    public static void send(EventBuilder event) {
        track(event);
    }

    public static void report(EventBuilder event) {
        track(event);
    }

    public static void commit(EventBuilder event) {
        track(event);
    }

    public static void trackEvent(EventBuilder event) {
        track(event);
    }

    public static void trackClick(EventBuilder event) {
        TrackBuilder.Companion.withoutPageNames().clickEvent(event.name, null).track();
    }

    /** A tap on the view, under the name, on the view's page. */
    public static void logClick(View view, String name) {
        trackClick(event(name, getPageName(view)));
    }

    public static void trackShow(EventBuilder event) {
        TrackBuilder.Companion.withoutPageNames().viewEvent(event.name, null).track();
    }

    /**
     * A switch turned on or off: the event carries its new state.
     */
    public static void trackSwitch(EventBuilder event, boolean on) {
        trackClick(event.put("type", on ? "on" : "off"));
    }

    public static void trackEvent(Context context, String name) {
        trackEvent(name);
    }

    /** Properties as keys and values in turn. */
    public static java.util.Map<String, Object> params(Object[] keysAndValues) {
        return event(null, null).with(keysAndValues).properties;
    }

    public static void trackEvent(String name) {
        track(event(name, null));
    }

    public static EventBuilder track(String name, String page) {
        EventBuilder event = event(name, page);
        track(event);
        return event;
    }

    /**
     * Properties follow the page as keys and values in turn.
     */
    public static void track(String name, String page, Object... keysAndValues) {
        track(event(name, page).with(keysAndValues));
    }

    /**
     * An item with the given id shown (true) or clicked (false).
     */
    public static void track(String name, boolean shown, String id) {
        EventBuilder event = event(name, null).put("id", id);
        if (shown) {
            trackShow(event);
        } else {
            trackClick(event);
        }
    }

    /**
     * The user's {@code action} on an item (written from its caller, the chat's message row): the event carries the
     * item's event properties.
     */
    public static void track(com.weltatix.jike.data.event.EventSource source, String action) {
        EventBuilder event = event(action, null);
        for (java.util.Map.Entry<String, String> e : source.getEventMap().entrySet()) {
            event.put(e.getKey(), e.getValue());
        }
        trackClick(event);
    }

    /**
     * A topic tapped in a list: the event carries its id and the extra keys and values.
     */
    public static void trackTopic(Topic topic, String name, Object... keysAndValues) {
        trackClick(event(name, null).put("id", topic.id).with(keysAndValues));
    }

    /**
     * A splash ad with the given id received, clicked or skipped.
     */
    public static void trackAd(String id, String action) {
        track(event("splash_ad_" + action, null).put("id", id));
    }

    /** The name of the page that shows the view (the older lists' rows), or "" when no page names it. */
    public static String getPageName(View view) {
        PageName name = PageNameResolver.pageNameFromView(view, false);
        return name == PageName.PAGE_NAME_UNSPECIFIED ? "" : name.name();
    }

    /** The content the page shows (its tracked content name), or "". */
    public static String getPageId(View view) {
        ContentInfo ref = PageNameResolver.pageRefFromContext(view.getContext());
        return ref == null ? "" : ref.name;
    }

    /** The name of an older page (a screen or a fragment on one), from the screen it shows on, or "". */
    public static String getPageName(Object page) {
        Context context = page instanceof Context ? (Context) page
                : page instanceof Fragment ? ((Fragment) page).getActivity() : null;
        if (context == null) {
            return "";
        }
        PageName name = PageNameResolver.pageNameFromContext(context, false);
        return name == PageName.PAGE_NAME_UNSPECIFIED ? "" : name.name();
    }

    /** A view of an older page, under the page's name with its content id; pages with no name are not tracked. */
    public static void trackPageView(PageTrackable page) {
        String name = getPageName(page);
        if (!name.isEmpty()) {
            trackShow(event("page_view", name).put("id", page.getPageId()));
        }
    }
}
