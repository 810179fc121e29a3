/*
 * Models a topic, keeping dates as raw strings that the getters parse into Long values on each
 * call, and texts that the getters pass through StringUtils.formatText. The jid joins the string
 * id and the numeric topicId. retain carries the picture-shown flag onto an older copy of the same
 * topic.
 */
package com.weltatix.jike.model.bean;

import app.util.DateUtils2;

import com.weltatix.jike.core.util.StringUtils;
import com.weltatix.jike.model.bean.base.JikeBean;
import com.weltatix.jike.model.bean.base.Retainable;

public class TopicBean extends JikeBean implements Retainable {

    /**
     * Allowed values of subscribedStatusRawValue; the constructor starts every topic unsubscribed.
     */
    public static final int SUBSCRIBED_STATUS_UNSUBSCRIBED = 0;
    public static final int SUBSCRIBED_STATUS_SUBSCRIBED = 1;
    public static final int SUBSCRIBED_STATUS_SUBSCRIBED_PUSH = 2;

    public String id;
    public int topicId;
    public int subscribedStatusRawValue;
    protected String content;
    protected String briefIntro;
    public String pictureUrl;
    protected String updatedAt;
    protected String createdAt;
    protected String timeForRank;
    protected String lastMessagePostTime;
    protected String subscribedAt;
    protected String topicPublishDate;
    protected long subscribersCount;
    protected String prettyLastMessagePostTime;

    public String ref;
    public String thumbnailUrl;

    /**
     * View state with no getter here; retain is how it moves from one bean to another.
     */
    public boolean isPicShown;

    public TopicBean() {
        // Every string starts empty rather than null and topicId starts at -1, so the jid of an
        // untouched bean is "-1".
        id = "";
        topicId = -1;
        subscribedStatusRawValue = SUBSCRIBED_STATUS_UNSUBSCRIBED;
        content = "";
        briefIntro = "";
        pictureUrl = "";
        updatedAt = "";
        createdAt = "";
        timeForRank = "";
        lastMessagePostTime = "";
        subscribedAt = "";
        topicPublishDate = "";
        ref = "";
        thumbnailUrl = "";
        prettyLastMessagePostTime = "";
    }

    public String getContent() {
        return StringUtils.formatText(content);
    }

    public String getBriefIntro() {
        return StringUtils.formatText(briefIntro);
    }

    public Long getUpdatedAt() {
        return DateUtils2.parseRfc822Time(updatedAt);
    }

    public Long getCreatedAt() {
        return DateUtils2.parseRfc822Time(createdAt);
    }

    public Long getTimeForRank() {
        return DateUtils2.parseRfc822Time(timeForRank);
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

    public String getPrettyLastMessagePostTime() {
        return prettyLastMessagePostTime;
    }

    public void setPrettyLastMessagePostTime(String prettyLastMessagePostTime) {
        this.prettyLastMessagePostTime = prettyLastMessagePostTime;
    }

    @Override
    public String jid() {
        // Concatenates without a separator, e.g. id "ab" with topicId 12 gives "ab12".
        return String.format("%s%s", id, topicId);
    }

    @Override
    public void retain(Object oldBean) {
        if (!(oldBean instanceof TopicBean)) {
            return;
        }
        TopicBean oldTopic = (TopicBean) oldBean;
        // Copies from this bean onto the old one: the old bean keeps its identity but takes the
        // new isPicShown value; an argument of any other type is ignored.
        oldTopic.isPicShown = isPicShown;
    }
}
