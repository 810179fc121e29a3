package com.weltatix.jike.network;

import app.naming.NameFormatter;

/**
 * The older share links' paths, written from their caller: a content type's path on the web site
 * ("ORIGINAL_POST" gives "/originalPosts"), as the built api.url.ApiUrls names resources.
 */
public final class ApiUrls {

    private ApiUrls() {
    }

    public static String getPathByType(String type) {
        return NameFormatter.pluralPath(type);
    }
}
