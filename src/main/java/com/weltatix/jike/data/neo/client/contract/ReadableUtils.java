package com.weltatix.jike.data.neo.client.contract;

import java.util.HashMap;
import java.util.Map;

/**
 * The read identity most items report: their own id and type, and no extra parameters.
 */
public final class ReadableUtils {

    private ReadableUtils() {
    }

    public static String readId(Readable readable) {
        return readable.id();
    }

    public static String readType(Readable readable) {
        return readable.type();
    }

    /**
     * A new, empty map on every call.
     */
    public static Map readExtraParams(Readable readable) {
        return new HashMap<String, Object>();
    }
}
