/*
 * Holds one message's fields as private values, each reached through its own getter and setter
 * that read or assign it without checks or conversion; no field depends on another, so they can be
 * set in any order.
 */
package com.weltatix.jike.model.realm;

import io.realm.RealmList;

/**
 * The stored form of a MessageObject: times are milliseconds, -1 when unset.
 */
public class MessageRealm {
    private String content;
    private String id;
    /**
     * Defaults to 0 with no unset marker, unlike the time fields.
     */
    private int messageId;
    private String sourceRawValue;
    private String title;
    /**
     * Starts at -1, not Java's default 0, so a record whose setter never ran reads as unset;
     * updatedAt and collectedTime start the same way.
     */
    private long createdAt = -1;
    private String topic;
    private String linkUrl;
    private String originUrl;
    private String iconUrl;
    private long updatedAt = -1;
    private boolean collected;
    /**
     * Is set apart from collected, so a record can be collected yet still read -1 here, or the
     * reverse.
     */
    private long collectedTime = -1;
    private int popularity;
    /**
     * Starts empty so the getter returns a list before any setter runs; setPictureUrls stores the
     * caller's list itself, null included.
     */
    private RealmList<PictureUrlRealm> pictureUrls = new RealmList<>();
    private String topicPicUrl;

    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public int getMessageId() { return messageId; }
    public void setMessageId(int messageId) { this.messageId = messageId; }
    public String getSourceRawValue() { return sourceRawValue; }
    public void setSourceRawValue(String sourceRawValue) { this.sourceRawValue = sourceRawValue; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public long getCreatedAt() { return createdAt; }
    public void setCreatedAt(long createdAt) { this.createdAt = createdAt; }
    public String getTopic() { return topic; }
    public void setTopic(String topic) { this.topic = topic; }
    public String getLinkUrl() { return linkUrl; }
    public void setLinkUrl(String linkUrl) { this.linkUrl = linkUrl; }
    public String getOriginUrl() { return originUrl; }
    public void setOriginUrl(String originUrl) { this.originUrl = originUrl; }
    public String getIconUrl() { return iconUrl; }
    public void setIconUrl(String iconUrl) { this.iconUrl = iconUrl; }
    public long getUpdatedAt() { return updatedAt; }
    public void setUpdatedAt(long updatedAt) { this.updatedAt = updatedAt; }
    public boolean isCollected() { return collected; }
    public void setCollected(boolean collected) { this.collected = collected; }
    public long getCollectedTime() { return collectedTime; }
    public void setCollectedTime(long collectedTime) { this.collectedTime = collectedTime; }
    public int getPopularity() { return popularity; }
    public void setPopularity(int popularity) { this.popularity = popularity; }
    /**
     * Returns the held list, not a copy, so adding to it changes this record.
     */
    public RealmList<PictureUrlRealm> getPictureUrls() { return pictureUrls; }
    public void setPictureUrls(RealmList<PictureUrlRealm> pictureUrls) { this.pictureUrls = pictureUrls; }
    public String getTopicPicUrl() { return topicPicUrl; }
    public void setTopicPicUrl(String topicPicUrl) { this.topicPicUrl = topicPicUrl; }
}
