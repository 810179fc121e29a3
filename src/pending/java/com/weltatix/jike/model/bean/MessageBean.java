/*
 * Models one message with its topic, pictures, audio and video, keeping raw strings for text and
 * dates. Its getters format the text, parse the dates and turn null URLs into empty strings. The
 * jid joins id and messageId, and retain carries per-picture display flags from a newly loaded
 * copy onto the old one. fromDailyMessage builds a message from a daily-feed entry.
 */
package com.weltatix.jike.model.bean;

import com.weltatix.jike.data.daily.DailyBean;

import app.util.DateUtils2;

import android.text.TextUtils;

import com.weltatix.jike.core.util.StringUtils;
import com.weltatix.jike.model.bean.base.JikeBean;
import com.weltatix.jike.model.bean.base.Retainable;

import java.util.ArrayList;

public class MessageBean extends JikeBean implements Retainable {

    /**
     * Known values of sourceRawValue; noLink treats none, like an empty value, as having no link.
     */
    public static final String MESSAGE_SOURCE_VIDEO = "video";
    public static final String MESSAGE_SOURCE_AUDIO = "audio";
    public static final String MESSAGE_SOURCE_LINK = "link";
    public static final String MESSAGE_SOURCE_NONE = "none";

    public String id;
    public int messageId;
    protected String sourceRawValue;
    protected String title;
    protected String content;
    protected String createdAt;
    protected String linkUrl;
    protected String originUrl;
    protected String iconUrl;
    protected String updatedAt;
    public boolean collected;
    protected String collectedTime;
    public TopicBean topic;
    public ArrayList<PictureUrlsBean> pictureUrls;
    public MediaBean media;
    public VideoBean video;

    public int commentCount;
    public int popularity;

    public MessageBean() {
        id = "";
        messageId = -1;
        sourceRawValue = "";
        title = "";
        content = "";
        createdAt = "";
        linkUrl = "";
        originUrl = "";
        iconUrl = "";
        updatedAt = "";
        // A new message counts as collected and has popularity -1 until a caller or
        // fromDailyMessage overwrites them.
        collected = true;
        collectedTime = "";
        popularity = -1;
        pictureUrls = new ArrayList<>();
    }

    public String getTitle() {
        return StringUtils.formatText(title);
    }

    public String getContent() {
        return StringUtils.formatText(content);
    }

    public Long getCreatedAt() {
        return DateUtils2.parseRfc822Time(createdAt);
    }

    public String getLinkUrl() {
        return StringUtils.nullToEmpty(linkUrl);
    }

    public String getOriginUrl() {
        // An empty or null originUrl falls back to linkUrl, which is itself empty rather than null
        // when unset.
        return TextUtils.isEmpty(originUrl) ? getLinkUrl() : originUrl;
    }

    public String getIconUrl() {
        return StringUtils.nullToEmpty(iconUrl);
    }

    public Long getUpdatedAt() {
        return DateUtils2.parseRfc822Time(updatedAt);
    }

    public Long getCollectedTime() {
        return DateUtils2.parseRfc822Time(collectedTime);
    }

    public void setCollectedTime(String collectedTime) {
        this.collectedTime = collectedTime;
    }

    public String getSourceRawValue() {
        return StringUtils.nullToEmpty(sourceRawValue);
    }

    public boolean noLink() {
        // True for null, empty or "none" sources; "video", "audio", "link" or any other value
        // counts as having a link.
        return getSourceRawValue().isEmpty() || getSourceRawValue().equals(MESSAGE_SOURCE_NONE);
    }

    @Override
    public String jid() {
        // No separator is used, e.g. id "m" and messageId 7 give "m7"; the defaults give "-1".
        return String.format("%s%s", id, messageId);
    }

    @Override
    public void retain(Object oldBean) {
        if (!(oldBean instanceof MessageBean)) {
            return;
        }

        MessageBean old = (MessageBean) oldBean;
        // Flags are copied by index only when both lists exist and have the same size; otherwise
        // the old pictures keep their own flags.
        if (pictureUrls != null && old.pictureUrls != null
                && pictureUrls.size() == old.pictureUrls.size()) {
            for (int i = 0; i < pictureUrls.size(); i++) {
                old.pictureUrls.get(i).isLargePicShown = pictureUrls.get(i).isLargePicShown;
                old.pictureUrls.get(i).ignorePlaceHolder = pictureUrls.get(i).ignorePlaceHolder;
            }
        }

    }

    public static MessageBean fromDailyMessage(DailyBean.DailyMessageBean dailyMessage) {
        MessageBean messageBean = new MessageBean();
        // createdAt, updatedAt and originUrl are not copied and keep the constructor's empty
        // defaults.
        messageBean.collected = dailyMessage.collected;
        messageBean.title = dailyMessage.title;
        messageBean.collectedTime = dailyMessage.collectedTime;
        messageBean.content = dailyMessage.content;
        messageBean.linkUrl = dailyMessage.linkUrl;
        messageBean.iconUrl = dailyMessage.iconUrl;
        messageBean.id = dailyMessage.sourceMessage;
        messageBean.sourceRawValue = dailyMessage.sourceRawValue;
        messageBean.messageId = dailyMessage.sourceMessageNo;
        messageBean.topic = dailyMessage.topic;
        // The picture list, topic, media and video are shared with the daily entry, not copied, so
        // changing one changes the other.
        messageBean.pictureUrls = dailyMessage.pictureUrls;
        messageBean.media = dailyMessage.media;
        messageBean.video = dailyMessage.video;
        messageBean.commentCount = dailyMessage.commentCount;
        messageBean.popularity = dailyMessage.popularity;

        return messageBean;
    }
}
