package com.weltatix.jike.core;

import android.content.Context;

/**
 * The app's context as the older push and watcher code reads it: set when the app starts (core.AppInit), null
 * before.
 */
public final class AppConfig {

    public static Context context;

    private AppConfig() {
    }
}
