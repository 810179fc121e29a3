package com.weltatix.jike.business.core.router.page;

import android.app.Activity;
import android.net.Uri;

import java.util.List;
import java.util.Map;

import app.router2.ConfigState;
import app.router2.PathHandler;
import rx.functions.Func0;

/**
 * Written for this project from PageActivity's calls: one page of the link table, with the path
 * it takes (one more segment is its id), the screen it opens, that screen's extras and the
 * condition it opens under.
 */
public class Page {
    public final List<String> segments;
    public final int segmentCount;
    public final Class<? extends Activity> activityClass;
    public final Map<String, Object> extras;
    public final Func0<Boolean> condition;
    private final ConfigState config;

    Page(PathHandler handler) {
        segments = handler.pathSegments();
        segmentCount = handler.segmentCount();
        activityClass = handler.activityClass();
        extras = handler.extras();
        condition = handler.condition() == null ? null : handler.condition()::invoke;
        config = handler.getConfig();
    }

    /**
     * The link's path starts with this page's segments and has at most one more, the id, which the
     * link table's path may require or disallow.
     */
    public boolean matches(Uri uri) {
        List<String> path = uri.getPathSegments();
        boolean withId = path.size() == segmentCount + 1;
        if (path.size() != segmentCount && !withId || config.isRequired() && !withId || config.isDisallowed() && withId) {
            return false;
        }
        return path.subList(0, segmentCount).equals(segments);
    }
}
