/*
 * Carries one daily digest and its messages as plain public fields, and gives both the digest and
 * each nested DailyMessage the identity, read-tracking and page-name hooks their interfaces
 * require. The digest reports read type "DAILY" with its own id, while each message reports
 * "MESSAGE" with sourceMessage as its read id. Both keep a transient page name and a tracking flag
 * that starts enabled and that only disable() turns off. DailyMessage.retain carries picture
 * display state from one instance onto another instance with the same number of pictures.
 */
package com.weltatix.jike.data.daily;

import app.util.DateUtils2;

import app.util.Timestamp;
import com.weltatix.jike.data.analytics.SaTrackable;
import com.weltatix.jike.data.base.BaseDto;
import com.weltatix.jike.data.base.PageNamed2;
import com.weltatix.jike.model.bean.base.Retainable;
import com.weltatix.jike.data.message.MediaDto;
import com.weltatix.jike.data.message.PictureUrlsDto;
import com.weltatix.jike.data.message.VideoBean;
import com.weltatix.jike.data.topic.TopicDto;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 因果日报 实体类
 */

public class DailyDto extends BaseDto implements SaTrackable, PageNamed2 {

    public String id;
    public String title;
    public String picture;
    public String editorName;
    public String editorAvatarUrl;
    public String footerImgUrl;
    public AttitudeStatus attitudeStatus;
    /**
     * Kept protected; callers read it through dateStr().
     */
    protected Timestamp date;
    //此因果日报对应的消息内容
    public List<DailyMessage> messages = new ArrayList<>();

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
    public Map<String, Object> getReadExtraParams() {
        return null;
    }

    /**
     * Transient, so it stays out of serialized form; it is false until disable() is called, and
     * nothing here sets it back.
     */
    private transient boolean disabledSa;

    @Override
    public String saId() {
        // Delegates to jid(), so the tracking id here equals id.
        return jid();
    }

    @Override
    public void disable() {
        disabledSa = true;
    }

    @Override
    public boolean isEnabled() {
        return !disabledSa;
    }

    private transient String pageName;

    @Override
    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    @Override
    public String pageName() {
        return pageName;
    }

    public String dateStr() {
        // Formats the date's milliseconds as a dotted four-digit year, two-digit month and
        // two-digit day; date must be set before this is called.
        return DateUtils2.formatWithPattern(date.getMillis(), "yyyy.MM.dd");
    }

    public static class AttitudeStatus extends BaseDto {
        public int upvotes;
        public int downvotes;
        public String myvote;
    }

    public static class DailyMessage extends BaseDto implements SaTrackable, PageNamed2, Retainable {

        public String id;
        public String content;
        public String title;
        public String linkUrl;
        public String sourceMessage;
        public TopicDto topic;
        public String comments;
        public int commentCount;
        public int sourceMessageNo;
        public String sourceRawValue;
        public String iconUrl;
        public boolean collected;
        public Timestamp collectedTime = Timestamp.now();
        public ArrayList<PictureUrlsDto> pictureUrls = new ArrayList<>();
        public VideoBean video;
        public MediaDto media;
        public boolean liked;
        public String likeIcon;
        public boolean isCommentForbidden;
        public int popularity = -1;

        @Override
        public String jid() {
            // Joins id and sourceMessageNo with no separator, so id "m1" with number 3 gives
            // "m13"; saId(), by contrast, returns id alone.
            return String.format("%s%s", id, sourceMessageNo);
        }

        @Override
        public String getReadType() {
            return "MESSAGE";
        }

        @Override
        public String getReadId() {
            // Uses sourceMessage rather than id, so read tracking points at the source message and
            // not at this digest entry.
            return sourceMessage;
        }

        @Override
        public Map<String, Object> getReadExtraParams() {
            return null;
        }

        private transient String pageName;

        @Override
        public String pageName() {
            return pageName;
        }

        @Override
        public void setPageName(String pageName) {
            this.pageName = pageName;
        }

        private transient boolean disabledSa;

        @Override
        public String saId() {
            return id;
        }

        @Override
        public void disable() {
            disabledSa = true;
        }

        @Override
        public boolean isEnabled() {
            return !disabledSa;
        }

        @Override
        public void retain(Object origin) {
            // Copies the two picture display flags from this object's pictures onto the
            // argument's, pairing them by index; it does nothing unless the argument is a
            // DailyMessage and both lists are non-null and the same size, so three pictures
            // against two leaves the argument untouched.
            if (origin instanceof DailyMessage) {
                DailyMessage dto = (DailyMessage) origin;
                if (pictureUrls != null && dto.pictureUrls != null && pictureUrls.size() == dto.pictureUrls.size()) {
                    for (int i = 0; i < pictureUrls.size(); i++) {
                        dto.pictureUrls.get(i).isLargePicShown = pictureUrls.get(i).isLargePicShown;
                        dto.pictureUrls.get(i).ignorePlaceholder = pictureUrls.get(i).ignorePlaceholder;
                    }
                }
            }
        }
    }
}
