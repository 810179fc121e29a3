/*
 * Models one feed message in two forms. Here the fields are strings and timestamps are kept as RFC
 * 822 text, while a MessageRealm database record holds timestamps as long values. The static
 * genMsg builds an object from a stored record, and the instance genMsg builds a record back,
 * converting dates and picture lists each way; fromDailyMessage builds an object from a daily
 * entry. Getters format text and URLs through StringUtils when read, not when written. Equality
 * follows the id field through BaseObject, and clone plus retainState let fresh data replace a
 * displayed item without losing per-picture view flags.
 */
package com.weltatix.jike.model.bean;

import app.util.DateUtils2;

import android.text.TextUtils;

import app.logging.LogForest;

import com.weltatix.jike.model.realm.MessageRealm;
import com.weltatix.jike.model.realm.PictureUrlRealm;
import com.weltatix.jike.core.util.StringUtils;
import io.realm.RealmList;

import java.util.ArrayList;

public class MessageObject extends BaseObject<MessageObject> {

    protected String content = "";
    protected String id = "";
    protected int messageId = -1;
    protected String sourceRawValue = "";
    protected String title = "";
    protected String createdAt = "";
    protected String topic = "";
    protected String linkUrl = "";
    protected String originUrl = "";
    protected String iconUrl = "";
    protected String updatedAt = "";
    protected Boolean collected = true;
    protected String collectedTime = "";
    protected int popularity = -1;
    protected String topicPicUrl = "";

    /**
     * Neither genMsg conversion copies this flag, so it exists only in memory.
     */
    public boolean pendingLocate = false;

    public String getTitle() {
        return StringUtils.formatText(title);
    }

    public String getContent() {
        return StringUtils.formatText(content);
    }

    public Long getCreatedAt() {
        return DateUtils2.parseRfc822Time(createdAt);
    }

    public String getId() {
        return id;
    }

    public int getMessageId() {
        return messageId;
    }

    public String getTopic() {
        return topic;
    }

    public String getLinkUrl() {
        return StringUtils.formatUrl(linkUrl);
    }

    /**
     * Falls back to the formatted link URL when originUrl is null or empty. A present originUrl is
     * returned unformatted.
     */
    public String getOriginUrl() {
        return TextUtils.isEmpty(originUrl) ? getLinkUrl() : originUrl;
    }

    public String getIconUrl() {
        return StringUtils.formatUrl(iconUrl);
    }

    public String getSourceRawValue() {
        return sourceRawValue;
    }

    public Long getUpdatedAt() {
        return DateUtils2.parseRfc822Time(updatedAt);
    }

    /**
     * fromDailyMessage assigns the daily entry's list straight into this field, so both objects
     * then share one list instance.
     */
    private ArrayList<PictureUrls> pictureUrls = new ArrayList<>();

    /** Whether this copy of the message was updated after the other one. */
    public boolean isNewerThan(MessageObject other) {
        // Compares the parsed updatedAt times; equal times count as not newer.
        return getUpdatedAt() > other.getUpdatedAt();
    }

    public ArrayList<PictureUrls> getPictureUrls() {
        return pictureUrls;
    }

    public Long getCollectedTime() {
        return DateUtils2.parseRfc822Time(collectedTime);
    }

    public String getTopicPicUrl() {
        return topicPicUrl;
    }

    /**
     * The topic field already holds the topic's id string, since fromDailyMessage stores topic.id
     * in it, so this returns it unchanged.
     */
    public String getTopicObjectId() {
        return getTopic();
    }

    @Override
    public String getObjectId() {
        return getId();
    }

    public MessageSource getSource() {
        return MessageSource.fromString(getSourceRawValue());
    }

    public Boolean isCollected() {
        return collected;
    }

    public int getPopularity() {
        return popularity;
    }

    public void setPopularity(int popularity) {
        this.popularity = popularity;
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
    }

    public void setCollectedTime(String collectedTime) {
        this.collectedTime = collectedTime;
    }

    public enum MessageSource {
        LINK,
        VIDEO,
        AUDIO,
        NONE;

        /**
         * Matches exact lowercase strings only. "video" gives VIDEO, while "Video", an empty
         * string or null give NONE.
         */
        public static MessageSource fromString(String sourceStr) {
            if (sourceStr == null) {
                return NONE;
            }
            switch (sourceStr) {
                case "link":
                    return LINK;
                case "video":
                    return VIDEO;
                case "audio":
                    return AUDIO;
                default:
                    return NONE;
            }
        }
    }

    @Override
    public MessageObject clone() {
        try {
            return (MessageObject) super.clone();
        } catch (CloneNotSupportedException e) {
            LogForest.INSTANCE.error(e.toString(), e);
            return null;
        }
    }

    /**
     * Copies old's per-picture display flags onto this object, index by index, only when both
     * lists have the same length; otherwise this object keeps its own flags.
     */
    @Override
    public void retainState(MessageObject old) {
        // For example, a refreshed copy with three pictures takes on the old copy's enlarged state
        // for each matching index. If the server now returns two pictures, the loop is skipped
        // entirely, so flags never land on a different picture.
        if (pictureUrls != null && old.getPictureUrls() != null && pictureUrls.size() == old.getPictureUrls().size()) {
            for (int i = 0; i < pictureUrls.size(); i++) {
                pictureUrls.get(i).isLargePicShowed = old.getPictureUrls().get(i).isLargePicShowed;
                pictureUrls.get(i).ignorePlaceHolder = old.getPictureUrls().get(i).ignorePlaceHolder;
            }
        }
    }

    public static MessageObject fromDailyMessage(DailyObject.DailyMessageObject dailyMsg) {
        MessageObject messageObject = new MessageObject();
        // Copies the raw protected fields rather than the formatting getters, so formatting still
        // happens once, when read. createdAt, updatedAt, originUrl, popularity and topicPicUrl
        // keep their defaults.
        messageObject.collected = dailyMsg.collected;
        messageObject.title = dailyMsg.title;
        messageObject.collectedTime = dailyMsg.collectedTime;
        messageObject.content = dailyMsg.content;
        messageObject.linkUrl = dailyMsg.linkUrl;
        messageObject.iconUrl = dailyMsg.iconUrl;
        messageObject.id = dailyMsg.sourceMessage;
        messageObject.sourceRawValue = dailyMsg.sourceRawValue;
        messageObject.messageId = dailyMsg.sourceMessageNo;
        // Reads topic.id, so the daily entry must carry a topic.
        messageObject.topic = dailyMsg.topic.id;
        messageObject.pictureUrls = dailyMsg.pictureUrls;
        return messageObject;
    }

    public static MessageObject genMsg(MessageRealm msgRealm) {
        MessageObject messageObject = new MessageObject();
        messageObject.content = msgRealm.getContent();
        messageObject.id = msgRealm.getId();
        messageObject.messageId = msgRealm.getMessageId();
        messageObject.sourceRawValue = msgRealm.getSourceRawValue();
        messageObject.title = msgRealm.getTitle();
        // A stored -1 is skipped and leaves the empty default. The instance genMsg then sees an
        // empty string and writes no time back, so an unset time stays unset across the round
        // trip.
        if (msgRealm.getCreatedAt() != -1) {
            messageObject.createdAt = DateUtils2.formatRfc822(msgRealm.getCreatedAt());
        }
        messageObject.topic = msgRealm.getTopic();
        messageObject.linkUrl = msgRealm.getLinkUrl();
        messageObject.originUrl = msgRealm.getOriginUrl();
        messageObject.iconUrl = msgRealm.getIconUrl();
        if (msgRealm.getUpdatedAt() != -1) {
            messageObject.updatedAt = DateUtils2.formatRfc822(msgRealm.getUpdatedAt());
        }
        messageObject.collected = msgRealm.isCollected();
        if (msgRealm.getCollectedTime() != -1) {
            messageObject.collectedTime = DateUtils2.formatRfc822(msgRealm.getCollectedTime());
        }
        messageObject.popularity = msgRealm.getPopularity();
        // Each stored picture becomes a new PictureUrls through genUrls, so both display flags
        // start false.
        ArrayList<PictureUrls> urlsList = new ArrayList<>(msgRealm.getPictureUrls().size());
        for (PictureUrlRealm pictureUrlRealm : msgRealm.getPictureUrls()) {
            urlsList.add(PictureUrls.genUrls(pictureUrlRealm));
        }
        messageObject.pictureUrls = urlsList;
        messageObject.topicPicUrl = msgRealm.getTopicPicUrl();
        return messageObject;
    }

    public MessageRealm genMsg() {
        MessageRealm msgRealm = new MessageRealm();
        msgRealm.setContent(content);
        msgRealm.setId(id);
        msgRealm.setMessageId(messageId);
        msgRealm.setSourceRawValue(sourceRawValue);
        msgRealm.setTitle(title);
        // An empty date string is not parsed; the record keeps its own default for that time.
        if (!TextUtils.isEmpty(createdAt)) {
            msgRealm.setCreatedAt(DateUtils2.parseRfc822Time(createdAt));
        }
        msgRealm.setTopic(topic);
        // Stores the link already formatted by getLinkUrl, while iconUrl and originUrl go in raw.
        msgRealm.setLinkUrl(getLinkUrl());
        msgRealm.setOriginUrl(originUrl);
        msgRealm.setIconUrl(iconUrl);
        if (!TextUtils.isEmpty(updatedAt)) {
            msgRealm.setUpdatedAt(DateUtils2.parseRfc822Time(updatedAt));
        }
        msgRealm.setCollected(collected);
        if (!TextUtils.isEmpty(collectedTime)) {
            msgRealm.setCollectedTime(DateUtils2.parseRfc822Time(collectedTime));
        }
        msgRealm.setPopularity(popularity);
        RealmList<PictureUrlRealm> pictureUrlRealms = new RealmList<>();
        // Only the URLs and crop positions reach the record. ignorePlaceHolder and
        // isLargePicShowed are not stored, so a message read back from the database starts with
        // both false.
        for (PictureUrls pictureUrls : pictureUrls) {
            pictureUrlRealms.add(new PictureUrlRealm(pictureUrls.middlePicUrl, pictureUrls.picUrl, pictureUrls.cropperPosX, pictureUrls.cropperPosY));
        }
        msgRealm.setPictureUrls(pictureUrlRealms);
        msgRealm.setTopicPicUrl(topicPicUrl);
        return msgRealm;
    }
}
