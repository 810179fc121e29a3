/*
 * Holds integer counts per string key plus a total. The map starts empty, not null.
 */
package com.weltatix.jike.data.server.meta.socket;

import android.support.annotation.Keep;

import java.util.HashMap;
import java.util.Map;

@Keep
public class SocketCustomTopicTicket {
    public Map<String, Integer> separatedCount;
    public int totalCount;

    public SocketCustomTopicTicket() {
        separatedCount = new HashMap<>();
    }
}
