/*
 * Builds endpoint paths for a resource. apiBase takes its base from NameFormatter.pluralPath, and
 * each other method appends one fixed action segment to that base, so getUrl("x") yields
 * pluralPath("x") followed by "/get". All methods are static and keep no state.
 */
package api.url;

import app.naming.NameFormatter;

public final class ApiUrls {

    public static String apiBase(String resource) {
        return NameFormatter.pluralPath(resource);
    }

    public static String getUrl(String resource) {
        return apiBase(resource) + "/get";
    }

    public static String likeUrl(String resource) {
        return apiBase(resource) + "/like";
    }

    public static String unlikeUrl(String resource) {
        return apiBase(resource) + "/unlike";
    }

    public static String collectUrl(String resource) {
        return apiBase(resource) + "/collect";
    }

    public static String uncollectUrl(String resource) {
        return apiBase(resource) + "/uncollect";
    }

    public static String removeUrl(String resource) {
        return apiBase(resource) + "/remove";
    }

    public static String listRelatedUrl(String resource) {
        return apiBase(resource) + "/listRelated";
    }
}
