package com.weltatix.jike.util;

import android.app.Activity;

import app.permission.AppSettingsKtKt;

/**
 * The older screens' ways out to other pages, written from their callers (no version holds it): for now the guide to a
 * permission refused for good, which is the app's page in the system settings.
 */
public final class ChatRouter {

    private ChatRouter() {
    }

    /** Opens the app's page in the system settings, where a refused permission can be granted ({@code page}: the asking screen). */
    public static void openPermissionGuide(Activity activity, String page) {
        AppSettingsKtKt.startAppSetting(activity);
    }
}
