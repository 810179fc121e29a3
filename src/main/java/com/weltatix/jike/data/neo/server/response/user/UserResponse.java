/*
 * Holds a user, a list of environment names, stats counts and a relation message as public fields,
 * with no logic.
 */
package com.weltatix.jike.data.neo.server.response.user;

import android.support.annotation.Keep;

import com.weltatix.jike.data.neo.server.meta.User;
import com.weltatix.jike.library.data.server.meta.user.StatsCount;

import java.util.ArrayList;
import java.util.List;

@Keep
public class UserResponse {
    public User user;
    /**
     * Starts as an empty list rather than null when nothing assigns it.
     */
    public List<String> availableEnvs = new ArrayList<>();
    public StatsCount statsCount;
    public String relationMessage;
}
