/*
 * Key and content pair; both fields default to empty strings, and init fills both in one call.
 */
package com.weltatix.jike.data.client;

import android.support.annotation.Keep;

@Keep
public class JCache {
    public String cacheKey = "";
    public String cacheContent = "";

    public static JCache init(String key, String content) {
        JCache cache = new JCache();
        cache.cacheKey = key;
        cache.cacheContent = content;
        return cache;
    }
}
