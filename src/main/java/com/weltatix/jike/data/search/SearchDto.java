/*
 * Abstract base for typed search result rows. It defines the row type names and a static index for
 * some of those types.
 */
package com.weltatix.jike.data.search;

import com.weltatix.jike.data.base.MultiTypeDto;

import java.util.HashMap;
import java.util.Map;

public abstract class SearchDto extends MultiTypeDto {

    public static final String TYPE_BANNER = "BANNER";
    public static final String TYPE_ROW = "ROW";
    public static final String TYPE_TOPIC = "TOPIC";
    public static final String TYPE_USER = "USER";
    public static final String TYPE_MESSAGE = "MESSAGE";

    /**
     * Only TOPIC, MESSAGE and USER are indexed, so looking up BANNER or ROW returns null. The map
     * is public and can be changed at runtime.
     */
    public static Map<String, Integer> sIndexMap = new HashMap<>();

    static {
        sIndexMap.put(TYPE_TOPIC, 1);
        sIndexMap.put(TYPE_MESSAGE, 2);
        sIndexMap.put(TYPE_USER, 3);
    }
}
