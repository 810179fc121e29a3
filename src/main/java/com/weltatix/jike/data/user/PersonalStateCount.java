/*
 * Holds three profile counters as plain ints: subscribed topics, users followed, and followers.
 */
package com.weltatix.jike.data.user;

import com.weltatix.jike.data.JsonType;

@JsonType
public class PersonalStateCount {

    /**
     * 圈子
     */
    public int topicSubscribed;
    /**
     * 关注
     */
    public int followingCount;
    /**
     * 粉丝
     */
    public int followedCount;
}
