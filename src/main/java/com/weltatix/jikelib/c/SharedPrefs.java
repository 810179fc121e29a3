package com.weltatix.jikelib.c;

import com.weltatix.jikelib.util.PrefsStore;

/**
 * Written for this project from its caller (the older topic history): a setting read from the
 * app's key-value store (util.PrefsStore), or the default when none is kept.
 */
public final class SharedPrefs {

    private SharedPrefs() {
    }

    public static <T> T get(String key, T defaultValue) {
        return PrefsStore.getInstance().get(key, defaultValue);
    }
}
