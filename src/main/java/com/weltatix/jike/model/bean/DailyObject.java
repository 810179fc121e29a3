/*
 * Models one daily issue: a header with title, intro, picture and an RFC 822 date string, plus a
 * list of message entries that each point at a topic. Text getters pass the raw fields through
 * StringUtils.formatText when read. Each nested type supplies its own identity for BaseObject
 * equality. MessageObject.fromDailyMessage reads the protected fields of a message entry directly,
 * since it is in the same package, and turns the entry into a MessageObject.
 */
package com.weltatix.jike.model.bean;

import app.util.DateUtils2;

import com.weltatix.jike.core.util.StringUtils;
import java.util.ArrayList;
import java.util.List;

public class DailyObject extends BaseObject<DailyObject> {
    public String id;
    public float cropperPos = 0.5f; //裁剪图片中心点
    public List<DailyMessageObject> messages = new ArrayList<>();
    public String footerImgUrl;
    protected String title;
    protected String intro;
    public String picture;
    public String date;

    @Override
    public String getObjectId() {
        return id;
    }

    public String getTitle() {
        return StringUtils.formatText(title);
    }

    public String getIntro() {
        return StringUtils.formatText(intro);
    }

    /**
     * Parses the stored date as RFC 822 into a time value, then renders it with the pattern
     * yyyy.MM.dd: a four-digit year, two-digit month and two-digit day, separated by dots.
     */
    public String getDateStr() {
        return DateUtils2.formatWithPattern(DateUtils2.parseRfc822Time(date), "yyyy.MM.dd");
    }

    public static class DailyMessageObject extends BaseObject<DailyMessageObject> {
        protected String title;
        protected String content;
        protected String comments;
        public String iconUrl;
        public String linkUrl;
        public String messagePrefix;
        public String id;
        public String sourceRawValue;
        public String collectedTime;
        public boolean collected;
        public String sourceMessage;
        public int sourceMessageNo;
        public DailyTopicObject topic;
        public ArrayList<PictureUrls> pictureUrls = new ArrayList<>();

        /**
         * Identity is the source message id, not the id field, so two entries that point at the
         * same source message compare equal. fromDailyMessage uses this same value as the
         * MessageObject id.
         */
        @Override
        public String getObjectId() {
            return sourceMessage;
        }

        public String getTitle() {
            return StringUtils.formatText(title);
        }

        public String getContent() {
            return StringUtils.formatText(content);
        }

        public String getComments() {
            return StringUtils.formatText(comments);
        }
    }

    //主题
    public static class DailyTopicObject extends BaseObject<DailyTopicObject> {
        protected String briefIntro;
        protected String content;
        public String id;
        public String picture;
        public int topicId;

        @Override
        public String getObjectId() {
            return id;
        }

        public String getContent() {
            return StringUtils.formatText(content);
        }

        public String getBriefIntro() {
            return StringUtils.formatText(briefIntro);
        }
    }
}
