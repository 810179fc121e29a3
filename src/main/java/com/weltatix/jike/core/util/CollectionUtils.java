package com.weltatix.jike.core.util;

import java.util.List;

/**
 * Written from its caller (SecretaryActivity): list comparison.
 */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    /** Whether both lists hold equal items in the same order (two nulls are equal). */
    public static <T> boolean isEqual(List<T> a, List<T> b) {
        return a == null ? b == null : a.equals(b);
    }
}
