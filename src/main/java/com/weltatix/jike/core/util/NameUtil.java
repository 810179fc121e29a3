package com.weltatix.jike.core.util;

import java.util.Locale;

/**
 * Written for this project from its caller (the older hobby guide): a name as the server's internal
 * names spell it (MALE, FEMALE).
 */
public final class NameUtil {

    private NameUtil() {
    }

    public static String toInternalName(String name) {
        return name.trim().toUpperCase(Locale.US);
    }
}
