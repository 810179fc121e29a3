package com.weltatix.jike.jwatcher.global.util;

import com.google.gson.Gson;
import com.weltatix.jike.watcher.global.util.GsonHelper;

/**
 * The older watcher's JSON: the plain Gson that stores a capture's headers, and indented JSON for
 * showing them.
 */
public class GsonUtils {

    public static Gson gson() {
        return GsonHelper.gson();
    }

    public static String toJson(Object value) {
        return GsonHelper.toJsonString(value);
    }
}
