package com.weltatix.jike.lib.util;

import android.content.Context;
import android.content.SharedPreferences;

import app.util.AppContext;

/**
 * Written for this project from its callers (view/holder/message, ui/activity/MyTopicActivity):
 * small values (flags, counts) kept on the device under their key, in the app's "local_cache"
 * preferences.
 */
public final class LocalCache {
    private final Context context;

    private LocalCache(Context context) {
        this.context = context;
    }

    public static LocalCache getInstance() {
        return with(AppContext.getApp());
    }

    public static LocalCache with(Context context) {
        return new LocalCache(context.getApplicationContext());
    }

    private SharedPreferences preferences() {
        return context.getSharedPreferences("local_cache", 0);
    }

    /** The value kept under key, or fallback when none is (fallback's type picks the kind). */
    @SuppressWarnings("unchecked")
    public <T> T get(String key, T fallback) {
        Object value = preferences().getAll().get(key);
        return value != null && fallback != null && value.getClass() == fallback.getClass() ? (T) value : fallback;
    }

    public void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences().edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }
}
