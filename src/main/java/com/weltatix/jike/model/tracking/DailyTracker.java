package com.weltatix.jike.model.tracking;

import android.app.Activity;
import android.os.SystemClock;

import com.weltatix.jike.model.api.Analytics;

import java.util.WeakHashMap;

/**
 * Tracks the older screens as they show: a page view when one resumes, and how long it showed
 * when it pauses. Screens that no page name covers are not tracked.
 */
public class DailyTracker {

    private static final WeakHashMap<Activity, Long> resumedAt = new WeakHashMap<>();

    public static void onResume(Activity activity) {
        resumedAt.put(activity, SystemClock.elapsedRealtime());
        String page = Analytics.getPageName(activity);
        if (!page.isEmpty()) {
            Analytics.trackShow(Analytics.event("page_view", page));
        }
    }

    public static void onPause(Activity activity) {
        Long since = resumedAt.remove(activity);
        String page = Analytics.getPageName(activity);
        if (since != null && !page.isEmpty()) {
            Analytics.track("page_stay", page, "duration", SystemClock.elapsedRealtime() - since);
        }
    }

    /** A switch the user turned, by its event name, on the screen on top. */
    public static void track(String name, boolean on) {
        Analytics.trackSwitch(Analytics.event(name, topPage()), on);
    }

    /** A search the user made, with its words, on the screen on top. */
    public static void trackSearch(String keyword) {
        Analytics.track("search", topPage(), "keyword", keyword);
    }

    /** A page view of the screen on top. */
    public static void trackPageView() {
        Analytics.trackShow(Analytics.event("page_view", topPage()));
    }

    /** A daily issue shown (the older daily screen), by its id. */
    public static void track(com.weltatix.jike.model.bean.DailyObject daily) {
        Analytics.track("daily_view", topPage(), "dailyId", daily.id);
    }

    private static String topPage() {
        Activity top = com.weltatix.jike.library.utils.arch.AppLifecycle.INSTANCE.getTopActivity();
        return top == null ? "" : Analytics.getPageName(top);
    }
}
