package com.weltatix.jike.lib.helper;

import android.content.Context;
import android.provider.Settings;

/**
 * Permission checks that answer through a callback.
 */
public final class PermissionHelper {

    public interface Callback {
        void onResult(boolean granted);
    }

    private PermissionHelper() {
    }

    /** Whether this app may draw over other apps (the overlay permission). */
    public static void checkOverlay(Context context, Callback callback) {
        callback.onResult(Settings.canDrawOverlays(context));
    }
}
