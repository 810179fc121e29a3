package com.weltatix.jike.lib.api;

/**
 * Written for this project from its caller (ui/activity NewTopicListActivity): the version segment
 * that the API's paths start with, as in "/1.0/users/topics/list".
 */
public final class ApiHost {

    private ApiHost() {
    }

    public static String pathPrefix() {
        return "1.0";
    }
}
