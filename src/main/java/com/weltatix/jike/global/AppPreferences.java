package com.weltatix.jike.global;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own preferences file, as the quick push setting tile reads and writes its state.
 */
public class AppPreferences {
    private final SharedPreferences preferences;

    private AppPreferences(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
    }

    public static AppPreferences with(Context context) {
        return new AppPreferences(context);
    }

    public boolean read(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void write(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
