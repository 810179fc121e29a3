package com.weltatix.jike.core;

import android.content.Context;

/**
 * The app's context as the older push and watcher code reads it: set when the app starts (core.AppInit), null
 * before.
 */
public final class AppConfig {

    public static Context context;

    private static final Prefs PREFS = new Prefs();

    private static final AppConfig INSTANCE = new AppConfig();

    /** The older share helper's config: getInstance().isHuaweiChannel(). */
    public static AppConfig getInstance() {
        return INSTANCE;
    }

    /** Whether the app was installed from Huawei's store (the built InstallMarketHelper reads the channel). */
    public boolean isHuaweiChannel() {
        return com.weltatix.jike.util.InstallMarketHelper.INSTANCE.isHuawei();
    }

    /** The app's key-value store, as the older FCM receiver writes its token to it. */
    public static Prefs prefs() {
        return PREFS;
    }

    /** The push registration: AppCore's push service. */
    public static AppCore.PushService push() {
        return AppCore.pushService();
    }

    public static final class Prefs {
        public void putString(String key, String value) {
            AppContext.preferences().put(key, value);
        }
    }

    private AppConfig() {
    }
}
