package com.weltatix.jike.global;

import android.content.Context;

import app.bridge.api.KeyValueStore;

import com.weltatix.jike.core.AppContext;

/**
 * The app's preferences as the quick push setting tile reads and writes its state: the app's key-value store.
 */
public class AppPreferences {
    private final KeyValueStore preferences = AppContext.preferences();

    private AppPreferences() {
    }

    public static AppPreferences with(Context context) {
        return new AppPreferences();
    }

    public boolean read(String key, boolean defaultValue) {
        return preferences.get(key, defaultValue);
    }

    public void write(String key, boolean value) {
        preferences.put(key, value);
    }
}
