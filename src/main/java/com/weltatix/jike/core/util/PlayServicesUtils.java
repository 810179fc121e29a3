package com.weltatix.jike.core.util;

import android.content.pm.PackageManager;

import app.util.AppContext;

/** Whether Google Play services are installed and turned on on this device (FCM needs them). */
public final class PlayServicesUtils {

    private PlayServicesUtils() {
    }

    public static boolean isAvailable() {
        try {
            return AppContext.getApp().getPackageManager().getApplicationInfo("com.google.android.gms", 0).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
