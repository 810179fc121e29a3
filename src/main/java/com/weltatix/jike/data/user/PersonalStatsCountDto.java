/*
 * Six int counters for one user's profile statistics, each zero until assigned.
 */
package com.weltatix.jike.data.user;

public class PersonalStatsCountDto {

    public int liked;             // 喜欢的动态数
    public int followingCount;    // 关注的人数目
    public int followedCount;     // 关注我的人数目
    public int topicSubscribed;   // 订阅的主题数目
    public int topicCreated;      // 创建的主题数目
    public int highlightedPersonalUpdates; // 高光数
}
