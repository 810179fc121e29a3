/*
 * Holds one stored topic as plain fields, each with a getter and a setter. Nothing here converts,
 * checks or links the values, so callers copy them in and out one at a time.
 */
package com.weltatix.jike.model.realm;

/**
 * The stored form of a TopicObject (the older topic store): times are milliseconds, -1 when unset.
 */
public class RealmTopic {
    private String objectId;
    /**
     * Numeric topic id, kept apart from the string objectId. It starts at 0 when never set.
     */
    private int topicId;
    /**
     * Kept as the raw int the setter receives. No mapping to a status value happens in this class.
     */
    private int subscribedStatusRawValue;
    private String content;
    private String briefIntro;
    private String pictureUrl;
    /**
     * Starts at 0, not -1, because only the time fields use the -1 marker.
     */
    private long subscribersCount;
    /**
     * Each of the six time fields from here down starts at -1, so a time that was never set reads
     * -1 rather than 0. Test for -1 before turning one of them into a date.
     */
    private long updatedAt = -1;
    private long createdAt = -1;
    private long timeForRank = -1;
    private long lastMessagePostTime = -1;
    private long subscribedAt = -1;
    private long topicPublishDate = -1;

    public String getObjectId() { return objectId; }
    public void setObjectId(String objectId) { this.objectId = objectId; }
    public int getTopicId() { return topicId; }
    public void setTopicId(int topicId) { this.topicId = topicId; }
    public int getSubscribedStatusRawValue() { return subscribedStatusRawValue; }
    public void setSubscribedStatusRawValue(int value) { this.subscribedStatusRawValue = value; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getBriefIntro() { return briefIntro; }
    public void setBriefIntro(String briefIntro) { this.briefIntro = briefIntro; }
    public String getPictureUrl() { return pictureUrl; }
    public void setPictureUrl(String pictureUrl) { this.pictureUrl = pictureUrl; }
    public long getSubscribersCount() { return subscribersCount; }
    public void setSubscribersCount(long subscribersCount) { this.subscribersCount = subscribersCount; }
    public long getUpdatedAt() { return updatedAt; }
    public void setUpdatedAt(long updatedAt) { this.updatedAt = updatedAt; }
    public long getCreatedAt() { return createdAt; }
    public void setCreatedAt(long createdAt) { this.createdAt = createdAt; }
    public long getTimeForRank() { return timeForRank; }
    public void setTimeForRank(long timeForRank) { this.timeForRank = timeForRank; }
    public long getLastMessagePostTime() { return lastMessagePostTime; }
    public void setLastMessagePostTime(long time) { this.lastMessagePostTime = time; }
    public long getSubscribedAt() { return subscribedAt; }
    public void setSubscribedAt(long subscribedAt) { this.subscribedAt = subscribedAt; }
    public long getTopicPublishDate() { return topicPublishDate; }
    public void setTopicPublishDate(long topicPublishDate) { this.topicPublishDate = topicPublishDate; }
}
