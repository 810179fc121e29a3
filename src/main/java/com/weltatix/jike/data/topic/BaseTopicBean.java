/*
 * Holds the topic data shared by topic payloads, parsed from JSON and passed between Android
 * components as a Parcelable. Picture accessors use the square picture when it is present and
 * valid, and otherwise fall back to the thumbnail or full picture URL. Subscription state is a raw
 * int compared against TopicBean's constants. TopicBean appends its own parcel fields after these.
 */
package com.weltatix.jike.data.topic;

import app.util.DateUtils2;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.weltatix.jike.core.util.StringUtils;
import com.weltatix.jike.data.JsonType;
import com.weltatix.jike.data.base.JBean;
import com.weltatix.jike.data.message.PictureUrlsBean;
import com.weltatix.jike.data.user.UserBean;

@JsonType
public class BaseTopicBean extends JBean implements Parcelable {

    /**
     * Topic type values are compared case-insensitively, so "official" and "Official" both match.
     */
    private static final String TOPIC_TYPE_OFFICIAL = "OFFICIAL";

    private static final String TOPIC_TYPE_CUSTOM = "CUSTOM";

    protected String friendsAlsoSubscribe;

    public String id;

    public int topicId;

    protected String content;

    protected String briefIntro;

    public long subscribersCount;

    /**
     * Holds one of TopicBean's status values: 0 unsubscribed, 1 subscribed, 2 subscribed with
     * push.
     */
    public int subscribedStatusRawValue;

    protected String thumbnailUrl;

    public String pictureUrl;

    protected String topicType;

    public UserBean maintainer;

    protected PictureUrlsBean squarePicture;

    public boolean isAnonymous;

    protected String updatedAt = "";

    protected String createdAt = "";

    public BaseTopicBean() {
    }

    @Override
    public String jid() {
        return id;
    }

    public String getContent() {
        return StringUtils.nullToEmpty(content);
    }

    public String getBriefIntro() {
        return StringUtils.nullToEmpty(briefIntro);
    }

    public String getFriendsAlsoSubscribe() {
        return StringUtils.nullToEmpty(friendsAlsoSubscribe);
    }

    public boolean isCustomTopic() {
        // A null topicType makes equalsIgnoreCase return false, so the topic is then neither
        // custom nor official.
        return TOPIC_TYPE_CUSTOM.equalsIgnoreCase(topicType);
    }

    public boolean isOfficialTopic() {
        return TOPIC_TYPE_OFFICIAL.equalsIgnoreCase(topicType);
    }

    private String preferThumbnailPicUrl() {
        // A null or empty thumbnailUrl falls back to pictureUrl, which may itself be null.
        return !TextUtils.isEmpty(thumbnailUrl) ? thumbnailUrl
                : pictureUrl;
    }

    public String preferSquareThumbnailPicUrl() {
        // The square picture is used only when it is non-null and valid. Otherwise the thumbnail
        // chain applies: with no square picture and thumbnailUrl "", the result is pictureUrl.
        return squarePicture != null && squarePicture.isValid()
                ? squarePicture.preferThumbnailUrl()
                : preferThumbnailPicUrl();
    }

    public String preferSquareMiddlePicUrl() {
        // Unlike the thumbnail variant, the fallback goes straight to pictureUrl and skips
        // thumbnailUrl.
        return squarePicture != null && squarePicture.isValid()
                ? squarePicture.preferMiddleUrl()
                : pictureUrl;
    }

    public Long getCreatedAt() {
        return DateUtils2.parseRfc822Time(createdAt);
    }

    public boolean isSubscribed() {
        // Any non-zero status counts as subscribed, so both 1 and 2 return true.
        return this.subscribedStatusRawValue != TopicBean.SUBSCRIBED_STATUS_UNSUBSCRIBED;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeInt(this.topicId);
        dest.writeString(this.topicType);
        dest.writeString(this.content);
        dest.writeString(this.briefIntro);
        dest.writeLong(this.subscribersCount);
        dest.writeInt(this.subscribedStatusRawValue);
        dest.writeString(this.thumbnailUrl);
        dest.writeString(this.pictureUrl);
        dest.writeParcelable(this.maintainer, flags);
        dest.writeParcelable(this.squarePicture, flags);
        dest.writeByte(this.isAnonymous ? (byte) 1 : (byte) 0);
        dest.writeString(this.updatedAt);
        dest.writeString(this.createdAt);
    }

    /**
     * Reads fields in exactly writeToParcel's order. Nested objects are read with their own class
     * loaders.
     */
    protected BaseTopicBean(Parcel in) {
        this.id = in.readString();
        this.topicId = in.readInt();
        this.topicType = in.readString();
        this.content = in.readString();
        this.briefIntro = in.readString();
        this.subscribersCount = in.readLong();
        this.subscribedStatusRawValue = in.readInt();
        this.thumbnailUrl = in.readString();
        this.pictureUrl = in.readString();
        this.maintainer = in.readParcelable(UserBean.class.getClassLoader());
        this.squarePicture = in.readParcelable(PictureUrlsBean.class.getClassLoader());
        this.isAnonymous = in.readByte() != 0;
        this.updatedAt = in.readString();
        this.createdAt = in.readString();
    }

    /**
     * Creator required by Parcelable; it rebuilds a plain BaseTopicBean, while TopicBean supplies
     * its own.
     */
    public static final Parcelable.Creator<BaseTopicBean> CREATOR = new Parcelable.Creator<BaseTopicBean>() {
        @Override
        public BaseTopicBean createFromParcel(Parcel source) {
            return new BaseTopicBean(source);
        }

        @Override
        public BaseTopicBean[] newArray(int size) {
            return new BaseTopicBean[size];
        }
    };
}
