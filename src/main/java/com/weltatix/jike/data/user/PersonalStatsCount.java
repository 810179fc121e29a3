/*
 * Four per-user counters covering follow relations and created or subscribed topics.
 */
package com.weltatix.jike.data.user;

import com.weltatix.jike.data.JsonType;

@JsonType
public class PersonalStatsCount {

    public int followedCount;

    public int followingCount;

    public int topicCreated;

    public int topicSubscribed;
}
