/*
 * Holds unread counts for custom topics: a total, per-id counts and titles. An instance from
 * empty() has totalCount 0 and both maps null, so available() is false and every getCount call
 * returns 0.
 */
package com.weltatix.jike.data.server.meta.unreadstats;

import androidx.annotation.Keep;

import java.util.Map;

@Keep
public class CustomTopicUnreadStats {

    public int totalCount;
    public Map<String, Integer> separatedCount;

    public Map<String, String> topicTitleMap;

    public static CustomTopicUnreadStats empty() {
        return new CustomTopicUnreadStats();
    }

    public boolean available() {
        return this.totalCount > 0;
    }

    /**
     * Returns 0 when the map is null or lacks the id; with separatedCount {"a": 3}, "a" gives 3
     * and "b" gives 0.
     */
    public int getCount(String id) {
        return separatedCount != null && separatedCount.containsKey(id) ? separatedCount.get(id) : 0;
    }
}
