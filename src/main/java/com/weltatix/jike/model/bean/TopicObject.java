/*
 * Carries one topic between two shapes: this object keeps every timestamp as an RFC 822 string,
 * while RealmTopic keeps them as numbers. genTopic builds an instance from a RealmTopic and turns
 * each number other than -1 into a string. genRealmTopic goes back the other way, parsing each
 * non-empty string. Time getters parse on every call and text getters normalize on every call, so
 * reading never changes the stored fields. The subscription state is stored as an int and mapped
 * through TopicStatus.
 */
package com.weltatix.jike.model.bean;

import app.util.DateUtils2;

import android.text.TextUtils;

import app.logging.LogForest;

import com.weltatix.jike.model.realm.RealmTopic;
import com.weltatix.jike.core.util.StringUtils;
public class TopicObject extends BaseObject<TopicObject> {

    /**
     * Returned by getObjectId and copied to and from RealmTopic's object id; it is separate from
     * the integer topicId.
     */
    protected String id = "";
    /**
     * Starts at -1 until it is filled, for example by genTopic.
     */
    protected int topicId = -1;
    /**
     * Raw TopicStatus code; the default 0 reads back as UN_SUBSCRIBED.
     */
    protected int subscribedStatusRawValue = 0;
    protected String content = "";
    protected String briefIntro = "";
    protected String pictureUrl = "";

    protected long subscribersCount;

    /**
     * An empty string means the time is unset. genRealmTopic skips empty ones, and genTopic leaves
     * them empty when RealmTopic reports -1.
     */
    protected String updatedAt = "";
    protected String createdAt = "";
    protected String timeForRank = "";
    protected String lastMessagePostTime = "";
    protected String subscribedAt = "";
    protected String topicPublishDate = "";

    /**
     * Set only through its setter; nothing here derives it from lastMessagePostTime.
     */
    protected String prettyLastMessagePostTime = "";

    public String getId() {
        return id;
    }

    public int getTopicId() {
        return topicId;
    }

    public int getSubscribedStatusRawValue() {
        return subscribedStatusRawValue;
    }

    /**
     * Normalizes on each read, so the stored content stays as received.
     */
    public String getContent() {
        return StringUtils.normalize(content);
    }

    public String getBriefIntro() {
        return StringUtils.normalize(briefIntro);
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    /**
     * Parses the stored string on each call and returns a boxed value; every other time getter
     * here follows the same pattern.
     */
    public Long getUpdatedAt() {
        return DateUtils2.parseRfc822Time(updatedAt);
    }


    public Long getCreatedAt() {
        return DateUtils2.parseRfc822Time(createdAt);
    }

    /** Whether this copy of the topic was updated after the other one. */
    public boolean isNewerThan(TopicObject other) {
        return getUpdatedAt() > other.getUpdatedAt();
    }

    public Long getTimeForRank() {
        return DateUtils2.parseRfc822Time(timeForRank);
    }

    /**
     * Out-of-range codes fall back to UN_SUBSCRIBED through fromInt.
     */
    public TopicStatus getStatus() {
        return TopicStatus.fromInt(getSubscribedStatusRawValue());
    }

    public Long getLastMessagePostTime() {
        return DateUtils2.parseRfc822Time(lastMessagePostTime);
    }

    public Long getSubscribedAt() {
        return DateUtils2.parseRfc822Time(subscribedAt);
    }

    public void setSubscribedAt(String subscribedAt) {
        this.subscribedAt = subscribedAt;
    }

    public Long getTopicPublishDate() {
        return DateUtils2.parseRfc822Time(topicPublishDate);
    }

    public long getSubscribersCount() {
        return subscribersCount;
    }

    public void setSubscribersCount(long subscribersCount) {
        this.subscribersCount = subscribersCount;
    }

    /**
     * Stores the ordinal, so SUBSCRIBED_PUSH becomes 2.
     */
    public void putStatus(TopicStatus topicStatus) {
        this.subscribedStatusRawValue = topicStatus.toInt();
    }

    public String getPrettyLastMessagePostTime() {
        return prettyLastMessagePostTime;
    }

    public void setPrettyLastMessagePostTime(String prettyLastMessagePostTime) {
        this.prettyLastMessagePostTime = prettyLastMessagePostTime;
    }


    @Override
    public String getObjectId() {
        return getId();
    }

    /**
     * Copies through super.clone. If CloneNotSupportedException is raised, it is logged and null
     * is returned, so callers get null rather than an exception.
     */
    @Override
    public TopicObject clone() {
        TopicObject topic = null;
        try {
            topic = (TopicObject) super.clone();
        } catch (CloneNotSupportedException e) {
            LogForest.INSTANCE.error(e.toString(), e);
        }
        return topic;
    }


    /**
     * Copies the plain fields directly, then converts each time that is not -1 to an RFC 822
     * string; for -1 the field keeps its empty default.
     */
    public static TopicObject genTopic(RealmTopic realmTopic) {
        TopicObject topic = new TopicObject();
        topic.id = realmTopic.getObjectId();
        topic.topicId = realmTopic.getTopicId();
        topic.subscribedStatusRawValue = realmTopic.getSubscribedStatusRawValue();
        topic.content = realmTopic.getContent();
        topic.briefIntro = realmTopic.getBriefIntro();
        topic.pictureUrl = realmTopic.getPictureUrl();
        topic.subscribersCount = realmTopic.getSubscribersCount();
        //时间为 -1 表示未设置, 保留空字符串
        if (realmTopic.getUpdatedAt() != -1) {
            topic.updatedAt = DateUtils2.formatRfc822(realmTopic.getUpdatedAt());
        }
        if (realmTopic.getCreatedAt() != -1) {
            topic.createdAt = DateUtils2.formatRfc822(realmTopic.getCreatedAt());
        }
        if (realmTopic.getTimeForRank() != -1) {
            topic.timeForRank = DateUtils2.formatRfc822(realmTopic.getTimeForRank());
        }
        if (realmTopic.getLastMessagePostTime() != -1) {
            topic.lastMessagePostTime = DateUtils2.formatRfc822(realmTopic.getLastMessagePostTime());
        }
        if (realmTopic.getSubscribedAt() != -1) {
            topic.subscribedAt = DateUtils2.formatRfc822(realmTopic.getSubscribedAt());
        }
        if (realmTopic.getTopicPublishDate() != -1) {
            topic.topicPublishDate = DateUtils2.formatRfc822(realmTopic.getTopicPublishDate());
        }
        return topic;
    }

    /**
     * Works as the inverse of genTopic. Each empty time string skips its setter and leaves the
     * RealmTopic's starting value, and each non-empty one is parsed through the matching getter.
     */
    public RealmTopic genRealmTopic() {
        RealmTopic realmTopic = new RealmTopic();
        realmTopic.setObjectId(this.id);
        realmTopic.setTopicId(this.topicId);
        realmTopic.setSubscribedStatusRawValue(this.subscribedStatusRawValue);
        realmTopic.setContent(this.content);
        realmTopic.setBriefIntro(this.briefIntro);
        realmTopic.setPictureUrl(this.pictureUrl);
        realmTopic.setSubscribersCount(this.subscribersCount);
        if (!TextUtils.isEmpty(this.updatedAt)) {
            realmTopic.setUpdatedAt(this.getUpdatedAt());
        }
        if (!TextUtils.isEmpty(this.createdAt)) {
            realmTopic.setCreatedAt(this.getCreatedAt());
        }
        if (!TextUtils.isEmpty(this.timeForRank)) {
            realmTopic.setTimeForRank(this.getTimeForRank());
        }
        if (!TextUtils.isEmpty(this.lastMessagePostTime)) {
            realmTopic.setLastMessagePostTime(this.getLastMessagePostTime());
        }
        if (!TextUtils.isEmpty(this.subscribedAt)) {
            realmTopic.setSubscribedAt(this.getSubscribedAt());
        }
        if (!TextUtils.isEmpty(this.topicPublishDate)) {
            realmTopic.setTopicPublishDate(this.getTopicPublishDate());
        }
        return realmTopic;
    }

    public enum TopicStatus {
        /**
         * 未关注
         */
        UN_SUBSCRIBED,
        /**
         * 已关注
         */
        SUBSCRIBED,
        /**
         * 已关注并推送
         */
        SUBSCRIBED_PUSH;

        /**
         * Takes a boxed value so that a null maps to UN_SUBSCRIBED instead of failing on unboxing.
         */
        public static TopicStatus fromInt(Integer value) {
            if (value == null) {
                return UN_SUBSCRIBED;
            }

            // Codes follow declaration order, matching toInt; for example 1 gives SUBSCRIBED,
            // while 3 or -1 give UN_SUBSCRIBED.
            switch (value) {
                case 0:
                    return UN_SUBSCRIBED;
                case 1:
                    return SUBSCRIBED;
                case 2:
                    return SUBSCRIBED_PUSH;
                default:
                    return UN_SUBSCRIBED;
            }
        }

        /**
         * Relies on ordinal, so reordering or inserting constants changes the stored codes and
         * breaks fromInt's mapping for data already stored.
         */
        public int toInt() {
            return ordinal();
        }

    }
}
