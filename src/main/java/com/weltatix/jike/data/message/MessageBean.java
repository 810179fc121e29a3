/*
 * Holds one feed message read from JSON, parcelled between Android components, and tracked for
 * read state. Raw string fields stay protected and are exposed through getters that normalize
 * text, parse the creation time, fall back from origin URL to link URL and coerce the source kind
 * to one of four values. fromDailyMessage copies a daily message into this shape. retain moves
 * per-picture display flags and the collapse state from this instance onto another MessageBean.
 */
package com.weltatix.jike.data.message;

import app.util.DateUtils2;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.weltatix.jike.core.util.StringUtils;
import com.weltatix.jike.data.JsonType;
import com.weltatix.jike.data.base.JBean;
import com.weltatix.jike.data.base.Readable;
import com.weltatix.jike.model.bean.base.Retainable;
import com.weltatix.jike.data.daily.DailyBean;
import com.weltatix.jike.data.topic.TopicBean;

import java.util.ArrayList;

@JsonType
public class MessageBean extends JBean implements Parcelable, Readable, Retainable {
    /**
     * The only four values getSourceRawValue can return; any other stored value reads as none.
     */
    public static final String MESSAGE_SOURCE_NONE = "none";
    public static final String MESSAGE_SOURCE_LINK = "link";
    public static final String MESSAGE_SOURCE_AUDIO = "audio";
    public static final String MESSAGE_SOURCE_VIDEO = "video";
    /**
     * Values for collapseState; INVALID_STATE is the starting value until something assigns
     * another.
     */
    public static final int COLLAPSE_STATE_INVALID_STATE = -1;
    public static final int COLLAPSE_STATE_CAN_NOT_COLLAPSE = 0;
    public static final int COLLAPSE_STATE_COLLAPSE = 1;
    public static final int COLLAPSE_STATE_EXPAND = 2;


    /**
     * Empty-string defaults only cover beans built in code; values read from JSON or a parcel
     * replace them.
     */
    public String id = "";

    /**
     * Stays -1 until set; jid appends it directly after id.
     */
    public int messageId = -1;
    protected String sourceRawValue = "";
    protected String title = "";
    protected String content = "";
    protected String createdAt = "";
    protected String linkUrl = "";
    protected String originUrl = "";
    protected String iconUrl = "";
    protected String updatedAt = "";
    protected String collectedTime = "";
    public boolean collected;
    public int popularity = -1;
    public int commentCount;  // 回复数
    public TopicBean topic;
    public ArrayList<PictureUrlsBean> pictureUrls = new ArrayList<>();


    public MediaBean media;
    public VideoBean video;

    public String ref;

    public boolean read;

    /**
     * Carried over by retain and written into the parcel, so it survives both.
     */
    public int collapseState = COLLAPSE_STATE_INVALID_STATE;

    public String getTitle() {
        return StringUtils.normalizeText(title);
    }

    public String getContent() {
        return StringUtils.normalizeText(content);
    }

    /**
     * Parses the stored string as an RFC 822 time on every call; the result is a boxed Long.
     */
    public Long getCreatedAt() {
        return DateUtils2.parseRfc822Time(createdAt);
    }

    public String getLinkUrl() {
        return StringUtils.normalize(linkUrl);
    }

    /**
     * Example: with an empty originUrl and a set linkUrl, this returns the normalized link URL. A
     * non-empty originUrl is returned as is, without normalizing.
     */
    public String getOriginUrl() {
        return TextUtils.isEmpty(originUrl) ? getLinkUrl() : originUrl;
    }

    public String getIconUrl() {
        return StringUtils.normalize(iconUrl);
    }

    public void setCollectedTime(String collectedTime) {
        this.collectedTime = collectedTime;
    }

    /**
     * Normalizes, then maps any value that is not exactly link, audio or video to none. So "video"
     * stays "video", while any other value becomes "none".
     */
    public String getSourceRawValue() {
        String ifNormalize = StringUtils.normalize(sourceRawValue);
        switch (ifNormalize) {
            case MESSAGE_SOURCE_LINK:
            case MESSAGE_SOURCE_AUDIO:
            case MESSAGE_SOURCE_VIDEO:
                break;
            default:
                ifNormalize = MESSAGE_SOURCE_NONE;
        }
        return ifNormalize;
    }

    /**
     * getSourceRawValue never returns an empty string, so this is true exactly when the source is
     * none.
     */
    public boolean noLink() {
        return getSourceRawValue().isEmpty() || getSourceRawValue().equals(MESSAGE_SOURCE_NONE);
    }

    /**
     * Joins id and messageId with no separator; for example, id "abc" with messageId 12 gives
     * "abc12".
     */
    @Override
    public String jid() {
        return String.format("%s%s", id, messageId);
    }

    @Override
    public String getReadType() {
        return "MESSAGE";
    }

    /**
     * Uses id alone, unlike jid, which also appends messageId.
     */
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

    public MessageBean() {
    }

    /**
     * Writes into the argument, not into this instance. Only when both picture lists exist and
     * have the same size are the large-picture and placeholder flags copied index by index,
     * followed by collapseState. Lists of different sizes leave the argument untouched, including
     * its collapse state. An argument that is not a MessageBean is ignored.
     */
    @Override
    public void retain(Object from) {
        if (from instanceof MessageBean) {
            MessageBean f = (MessageBean) from;
            if (pictureUrls != null && f.pictureUrls != null && pictureUrls.size() == f.pictureUrls.size()) {
                for (int i = 0; i < pictureUrls.size(); i++) {
                    f.pictureUrls.get(i).isLargePicShown = pictureUrls.get(i).isLargePicShown;
                    f.pictureUrls.get(i).ignorePlaceholder = pictureUrls.get(i).ignorePlaceholder;
                }
                f.collapseState = this.collapseState;
            }
        }
    }

    /**
     * Maps sourceMessage to id and sourceMessageNo to messageId. The picture list, topic, media
     * and video are shared references, not copies, so a later change to one shows in both beans.
     * createdAt, originUrl, updatedAt, ref and read keep their defaults.
     */
    public static MessageBean fromDailyMessage(DailyBean.DailyMessageBean src) {
        MessageBean target = new MessageBean();
        target.collected = src.collected;
        target.title = src.title;
        target.collectedTime = src.collectedTime;
        target.content = src.content;
        target.linkUrl = src.linkUrl;
        target.iconUrl = src.iconUrl;

        target.id = src.sourceMessage;
        target.sourceRawValue = src.sourceRawValue;
        target.messageId = src.sourceMessageNo;
        target.topic = src.topic;
        target.pictureUrls = src.pictureUrls;
        target.media = src.media;
        target.video = src.video;
        target.commentCount = src.commentCount;
        target.popularity = src.popularity;

        return target;
    }

    /**
     * Reads in exactly the order writeToParcel writes; a new field must go at the same position on
     * both sides.
     */
    protected MessageBean(Parcel in) {
        this.id = in.readString();
        this.messageId = in.readInt();
        this.sourceRawValue = in.readString();
        this.title = in.readString();
        this.content = in.readString();
        this.createdAt = in.readString();
        this.linkUrl = in.readString();
        this.originUrl = in.readString();
        this.iconUrl = in.readString();
        this.updatedAt = in.readString();
        // The byte written for collected is 1 or 0; any non-zero byte reads as true.
        this.collected = in.readByte() != 0;
        this.collectedTime = in.readString();
        this.popularity = in.readInt();
        this.commentCount = in.readInt();
        this.topic = in.readParcelable(TopicBean.class.getClassLoader());
        this.media = in.readParcelable(MediaBean.class.getClassLoader());
        this.video = in.readParcelable(VideoBean.class.getClassLoader());
        this.pictureUrls = in.createTypedArrayList(PictureUrlsBean.CREATOR);
        // read was written with writeValue as a boxed Boolean, so it is read back with readValue
        // and unboxed.
        this.read = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.ref = in.readString();
        this.collapseState = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeInt(this.messageId);
        dest.writeString(this.sourceRawValue);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.createdAt);
        dest.writeString(this.linkUrl);
        dest.writeString(this.originUrl);
        dest.writeString(this.iconUrl);
        dest.writeString(this.updatedAt);
        dest.writeByte(this.collected ? (byte) 1 : (byte) 0);
        dest.writeString(this.collectedTime);
        dest.writeInt(this.popularity);
        dest.writeInt(this.commentCount);
        dest.writeParcelable(this.topic, flags);
        dest.writeParcelable(this.media, flags);
        dest.writeParcelable(this.video, flags);
        // Written as a typed list so the constructor can rebuild it with PictureUrlsBean.CREATOR.
        dest.writeTypedList(this.pictureUrls);
        dest.writeValue(this.read);
        dest.writeString(this.ref);
        dest.writeInt(this.collapseState);
    }

    public static final Creator<MessageBean> CREATOR = new Creator<MessageBean>() {
        @Override
        public MessageBean createFromParcel(Parcel source) {
            return new MessageBean(source);
        }

        @Override
        public MessageBean[] newArray(int size) {
            return new MessageBean[size];
        }
    };
}
