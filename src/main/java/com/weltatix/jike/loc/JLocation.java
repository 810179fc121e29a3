package com.weltatix.jike.loc;

/**
 * Location names: the coordinate types that a located point carries (the built LocationProvider
 * hands out gcj02 points).
 */
public class JLocation {

    public static class IWrapper {

        public static String getGcjType() {
            return "gcj02";
        }

        public static String getWgsType() {
            return "wgs84";
        }
    }
}
