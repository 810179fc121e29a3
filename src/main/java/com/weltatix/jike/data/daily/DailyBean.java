/*
 * Models a daily digest issue and its messages as @JsonType beans. The issue and each
 * DailyMessageBean keep their own local read flag through the Readable methods. needMarkRead
 * reports true until markRead sets that flag. getReadType and getReadId give the kind and key for
 * the mark: "DAILY" with the issue id, or "MESSAGE" with sourceMessage. Text getters pass raw
 * fields through StringUtils.normalize. DailyMessageBean.retain carries per-picture display state
 * from an existing message onto a freshly loaded one.
 */
package com.weltatix.jike.data.daily;

import app.util.DateUtils2;

import com.google.gson.annotations.SerializedName;
import com.weltatix.jike.core.util.StringUtils;
import com.weltatix.jike.data.JsonType;
import com.weltatix.jike.data.base.Collectable;
import com.weltatix.jike.data.base.JBean;
import com.weltatix.jike.data.base.Readable;
import com.weltatix.jike.data.message.MediaBean;
import com.weltatix.jike.data.message.PictureUrlsBean;
import com.weltatix.jike.data.message.VideoBean;
import com.weltatix.jike.data.topic.TopicBean;

import java.util.ArrayList;
import java.util.List;

@JsonType
public class DailyBean extends JBean implements Readable {

    /**
     * Starts as an empty list, not null, before any payload is applied.
     */
    public List<DailyMessageBean> messages = new ArrayList<>();
    public String date;
    public String editorName;
    /**
     * Gson reads and writes this field under the JSON key "editorAvatarUrl" instead of the field
     * name.
     */
    @SerializedName("editorAvatarUrl")
    public String editorAvatar;
    public String id;
    public String picture;
    public String title;
    /**
     * Local read state: needMarkRead returns its negation, and markRead only ever sets it to true.
     */
    public boolean read;
    public AttitudeStatusBean attitudeStatus;
    public String footerImgUrl;

    @Override
    public String jid() {
        return id;
    }

    @Override
    public String getReadType() {
        return "DAILY";
    }

    @Override
    public String getReadId() {
        return id;
    }

    @Override
    public boolean needMarkRead() {
        return !read;
    }

    @Override
    public void markRead() {
        read = true;
    }

    public String getTitle() {
        return StringUtils.normalize(title);
    }

    public String getDateStr() {
        // Parses date as an RFC 822 time string and reformats it with the pattern yyyy.MM.dd,
        // meaning a four-digit year, then two-digit month and day, separated by dots.
        return DateUtils2.formatWithPattern(DateUtils2.parseRfc822Time(date), "yyyy.MM.dd");
    }

    @JsonType
    public static class AttitudeStatusBean extends JBean {
        public int downvotes;
        public int upvotes;
        public String myvote;
    }

    @JsonType
    public static class DailyMessageBean extends JBean implements Readable, Collectable {
        public boolean collected; // 是否被收藏的
        public boolean read;
        public String collectedTime;
        public String content;
        protected String comments;
        public String id;
        public int sourceMessageNo;
        public String sourceMessage;
        public String sourceRawValue;
        public String iconUrl;
        public String linkUrl;
        public int commentCount;
        public String title;
        public MediaBean media;
        public TopicBean topic;
        public VideoBean video;
        public ArrayList<PictureUrlsBean> pictureUrls = new ArrayList<>();
        /**
         * Starts at -1 rather than 0 until a payload sets it.
         */
        public int popularity = -1;

        @Override
        public String jid() {
            // Concatenates id and sourceMessageNo with no separator, e.g. id "a1" with number 7
            // gives "a17", and a null id gives "null7".
            return String.format("%s%s", id, sourceMessageNo);
        }

        public String getTitle() {
            return StringUtils.normalize(title);
        }

        public String getContent() {
            return StringUtils.normalize(content);
        }

        public String getComments() {
            return StringUtils.normalize(comments);
        }

        @Override
        public String getReadType() {
            return "MESSAGE";
        }

        @Override
        public String getReadId() {
            return sourceMessage;
        }

        @Override
        public boolean needMarkRead() {
            return !read;
        }

        @Override
        public void markRead() {
            this.read = true;
        }

        /**
         * Copies each picture's isLargePicShown and ignorePlaceholder from this instance onto the
         * incoming one, not the other way round; arguments of any other type are ignored.
         */
        @Override
        public void retain(Object data) {
            if (data instanceof DailyMessageBean) {
                DailyMessageBean next = (DailyMessageBean) data;
                // retain 本地字段
                if (this.pictureUrls != null && next.pictureUrls != null && this.pictureUrls.size() == next.pictureUrls.size()) {
                    // Pictures are paired by index only when both lists are non-null and equal in
                    // size; e.g. 3 old and 4 new pictures copy nothing, and the new list keeps its
                    // own values.
                    for (int i = 0; i < this.pictureUrls.size(); i++) {
                        next.pictureUrls.get(i).isLargePicShown = this.pictureUrls.get(i).isLargePicShown;
                        next.pictureUrls.get(i).ignorePlaceholder = pictureUrls.get(i).ignorePlaceholder;
                    }
                }
            }
        }

    }
}
