/*
 * Classifies URL strings and adds a missing scheme, using android.net.Uri and treating null as an
 * empty string.
 */
package app.util;

import android.net.Uri;

public class UrlUtils {
    private static final String ABOUT_BLANK = "about:blank";

    public static boolean isHttpUrl(String url) {
        Uri parse = Uri.parse(NullSafe.stringOrEmpty(url));
        String scheme = parse.getScheme();

        // A scheme-relative string such as //host/path has no scheme but does have a host, so it
        // counts as http.
        return "http".equalsIgnoreCase(scheme) ||
                "https".equalsIgnoreCase(scheme) ||
                scheme == null && parse.getHost() != null;
    }

    public static boolean isAboutBlank(String url) {
        // Exact, case-sensitive match; null gives false.
        return ABOUT_BLANK.equals(url);
    }

    public static String withHttpsScheme(String url) {
        Uri input = Uri.parse(NullSafe.stringOrEmpty(url));
        return input.getScheme() != null ? input.toString() : "https://" + input.toString();
    }
}
