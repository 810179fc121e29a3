/*
 * Holds the shared data of a topic, lets it cross Android components as a Parcel, and feeds
 * analytics. Both constructors start the timestamps as unset and seed the event map with a "type"
 * entry of "topic". The Parcel constructor then reads fields in exactly the order writeToParcel
 * writes them, so the two must change together. Subclasses append their own fields after the base
 * ones. Analytics code reads the id, page name, enabled flag and event map through the tracking
 * interfaces.
 */
package com.weltatix.jike.data.topic;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.util.Timestamp;
import com.weltatix.jike.data.analytics.AnalyticsParam;
import com.weltatix.jike.data.analytics.EventMapHolder;
import com.weltatix.jike.data.analytics.SaTrackable;
import com.weltatix.jike.data.base.BaseDto;
import com.weltatix.jike.data.message.PictureUrlsDto;
import com.weltatix.jike.data.user.UserDto;

import java.util.HashMap;
import java.util.Map;

public class BaseTopicDto extends BaseDto implements Parcelable, EventMapHolder, SaTrackable {

    /**
     * Topic type codes are matched case-insensitively against topicType, so "custom" also counts
     * as a custom topic.
     */
    private static final String TOPIC_TYPE_CUSTOM = "CUSTOM";
    private static final String TOPIC_TYPE_OFFICIAL = "OFFICIAL";
    public static final Creator<BaseTopicDto> CREATOR = new Creator<BaseTopicDto>() {
        @Override
        public BaseTopicDto createFromParcel(Parcel in) {
            return new BaseTopicDto(in);
        }

        @Override
        public BaseTopicDto[] newArray(int size) {
            return new BaseTopicDto[size];
        }
    };

    /**
     * Set by disable() and returned negated by isEnabled(). It is transient, so default Java
     * serialization skips it, but it is still written to the Parcel.
     */
    private transient boolean disabledSa;


    public String id;

    protected String topicType;

    public boolean isAnonymous;

    public String content;

    public String briefIntro;

    public long subscribersCount;

    /**
     * Zero means not subscribed, and any other value counts as subscribed in isSubscribed().
     */
    public int subscribedStatusRawValue;

    protected String thumbnailUrl;

    public String pictureUrl;

    protected PictureUrlsDto squarePicture;

    public UserDto maintainer;

    public Timestamp updatedAt;

    public Timestamp createdAt;

    /**
     * Created in both constructors with a "type" entry set to "topic", and returned by
     * getEventMap().
     */
    private transient Map<String, AnalyticsParam> optionalParamsMap;

    public String friendsAlsoSubscribe;

    private transient String pageName;

    public BaseTopicDto() {
        updatedAt = Timestamp.unset();
        createdAt = Timestamp.unset();
        optionalParamsMap = new HashMap<>();
        optionalParamsMap.put("type", new AnalyticsParam("topic"));
    }

    /**
     * Reads must mirror writeToParcel field for field, because a single mismatch shifts every
     * later value.
     */
    protected BaseTopicDto(Parcel in) {
        updatedAt = Timestamp.unset();
        createdAt = Timestamp.unset();
        optionalParamsMap = new HashMap<>();
        optionalParamsMap.put("type", new AnalyticsParam("topic"));

        id = in.readString();
        topicType = in.readString();
        content = in.readString();
        briefIntro = in.readString();
        subscribersCount = in.readLong();
        subscribedStatusRawValue = in.readInt();
        thumbnailUrl = in.readString();
        pictureUrl = in.readString();
        maintainer = in.readParcelable(UserDto.class.getClassLoader());
        squarePicture = in.readParcelable(PictureUrlsDto.class.getClassLoader());
        // Booleans travel as one byte, and any nonzero byte reads as true.
        isAnonymous = in.readByte() != 0;
        // This replaces the default Timestamp set above with whatever was parcelled, which may be
        // null.
        updatedAt = in.readParcelable(Timestamp.class.getClassLoader());
        createdAt = in.readParcelable(Timestamp.class.getClassLoader());
        // pageName and disabledSa are transient, yet they are still carried across the Parcel.
        pageName = in.readString();
        disabledSa = in.readByte() != 0;
    }

    @Override
    public String jid() {
        return id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isCustomTopic() {
        return TOPIC_TYPE_CUSTOM.equalsIgnoreCase(topicType);
    }

    public boolean isOfficialTopic() {
        return TOPIC_TYPE_OFFICIAL.equalsIgnoreCase(topicType);
    }

    /**
     * Falls back to pictureUrl when thumbnailUrl is null or empty.
     */
    private String preferThumbnailPicUrl() {
        return !TextUtils.isEmpty(thumbnailUrl) ? thumbnailUrl : pictureUrl;
    }

    /**
     * Uses a valid square picture's thumbnail first, then a non-empty thumbnailUrl, then
     * pictureUrl. For example, with no square picture and thumbnailUrl "", the result is
     * pictureUrl.
     */
    public String preferSquareThumbnailPicUrl() {
        return squarePicture != null && squarePicture.isValid() ? squarePicture.preferThumbnailUrl()
                : preferThumbnailPicUrl();
    }

    /**
     * Unlike the thumbnail variant, it skips thumbnailUrl and falls straight back to pictureUrl.
     */
    public String preferSquareMiddlePicUrl() {
        return squarePicture != null && squarePicture.isValid() ? squarePicture.preferMiddleUrl() : pictureUrl;
    }

    /**
     * Raw values 1 and 2 from TopicDto both return true here.
     */
    public boolean isSubscribed() {
        return subscribedStatusRawValue != 0;
    }

    @Override
    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    @Override
    public String saId() {
        return id;
    }

    @Override
    public void disable() {
        this.disabledSa = true;

    }

    @Override
    public boolean isEnabled() {
        return !disabledSa;
    }

    @Override
    public String pageName() {
        return pageName;
    }

    @Override
    public void setEventMap(Map<String, AnalyticsParam> map) {

    }

    /**
     * Returns the field itself, so changes a caller makes to the map stay in place for later
     * reads.
     */
    @Override
    public Map<String, AnalyticsParam> getEventMap() {
        return optionalParamsMap;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order defines the Parcel layout that BaseTopicDto(Parcel) reads back. Nested
     * parcelables such as maintainer, squarePicture and the timestamps may be null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(topicType);
        dest.writeString(content);
        dest.writeString(briefIntro);
        dest.writeLong(subscribersCount);
        dest.writeInt(subscribedStatusRawValue);
        dest.writeString(thumbnailUrl);
        dest.writeString(pictureUrl);
        dest.writeParcelable(maintainer, flags);
        dest.writeParcelable(squarePicture, flags);
        dest.writeByte((byte) (isAnonymous ? 1 : 0));
        dest.writeParcelable(updatedAt, flags);
        dest.writeParcelable(createdAt, flags);
        dest.writeString(pageName);
        dest.writeByte((byte) (disabledSa ? 1 : 0));
    }
}
