/*
 * Default read-tracking values for a ReadItem, taken from its Identifiable id and its type.
 */
package app.feed2;

import java.util.HashMap;
import java.util.Map;

public final class ReadInfoUtils {
    public static Map emptyExtraParams(ReadItem readItem) {
        // A fresh mutable map on every call, whatever the item holds.
        return new HashMap<>();
    }

    public static String extractReadId(ReadItem readItem) {
        return readItem.id();
    }

    public static String extractReadType(ReadItem readItem) {
        return readItem.type();
    }
}
