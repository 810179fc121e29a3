package com.weltatix.jike.lib.util;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;

/**
 * Written for this project from its callers (the older category screens and their expanding header): the
 * address of an app resource, and the radius a circle from a rectangle's centre needs to cover the whole view.
 */
public final class ClipboardUtil {

    private ClipboardUtil() {
    }

    /** android.resource://package/id, which image loaders read as the resource. */
    public static Uri getResourceUri(Context context, int resId) {
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/" + resId);
    }

    /** The distance from the view's top-left corner to the rectangle's centre: for a centre in the middle of the view, the radius that covers it all. */
    public static double getCoverRadius(Rect rect) {
        return Math.hypot(rect.centerX(), rect.centerY());
    }
}
