/*
 * Replaces null strings and boxed values with an empty string, false or zero.
 */
package app.util;

public class NullSafe {
    public static String stringOrEmpty(String theOrEmpty) {
        return theOrEmpty == null ? "" : theOrEmpty;
    }

    public static boolean booleanOrFalse(Boolean theOrFalse) {
        // The value is unboxed only on the non-null branch, so null never throws here.
        return theOrFalse == null ? false : theOrFalse;
    }

    public static int intOrZero(Integer theOrZero) {
        return theOrZero == null ? 0 : theOrZero;
    }

    public static float floatOrZero(Float theOrZero) {
        return theOrZero == null ? 0 : theOrZero;
    }

    public static long longOrZero(Long theOrZero) {
        return theOrZero == null ? 0 : theOrZero;
    }
}
