/*
 * Key-and-content pair for cached data, built through init.
 */
package com.weltatix.jike.data.neo.client;

import android.support.annotation.Keep;

/**
 * 缓存数据
 */
@Keep
public class JCache {
    /**
     * Defaults are empty strings, but init overwrites both with its arguments, nulls included.
     */
    public String cacheKey = "";
    public String cacheContent = "";

    public static JCache init(String key, String content) {
        JCache jCache = new JCache();
        jCache.cacheKey = key;
        jCache.cacheContent = content;
        return jCache;
    }
}
