/*
 * Full topic model that adds rank and posting timestamps, a ref pair and a user-post flag to the
 * base. Its Parcel constructor reads the base fields first, then its own fields in the order
 * writeToParcel appends them. refRemark crosses the Parcel as a JSON string through
 * ServiceLocator's JSON service.
 */
package com.weltatix.jike.data.topic;

import app.services.ServiceLocator;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.Timestamp;

/**
 * dto
 */

public class TopicDto extends BaseTopicDto {

    public static final String INVALID_ID = "-1";

    /**
     * These are the values of subscribedStatusRawValue. isSubscribed() treats values 1 and 2
     * alike.
     */
    public static final int SUBSCRIBED_STATUS_UNSUBSCRIBED = 0;
    public static final int SUBSCRIBED_STATUS_SUBSCRIBED = 1;
    public static final int SUBSCRIBED_STATUS_SUBSCRIBED_PUSH = 2;

    public static final Creator<TopicDto> CREATOR = new Creator<TopicDto>() {
        @Override
        public TopicDto createFromParcel(Parcel in) {
            return new TopicDto(in);
        }

        @Override
        public TopicDto[] newArray(int size) {
            return new TopicDto[size];
        }
    };


    public Timestamp timeForRank = Timestamp.unset();
    public Timestamp lastMessagePostTime = Timestamp.unset();
    public Timestamp subscribedAt = Timestamp.unset();
    public Timestamp topicPublishDate = Timestamp.unset();

    public String ref = "";
    public Object refRemark;
    //是否可以被用户创建主题
    public boolean enableForUserPost = false;
    /**
     * Transient and not parcelled. Field initializers still run in the Parcel constructor, so a
     * restored topic gets a fresh, empty holder.
     */
    public transient RecommendSimilarTopicDto recommendSimilarTopic = new RecommendSimilarTopicDto();

    public TopicDto() {
    }

    /**
     * The field initializers run first, then readParcelable overwrites each timestamp, possibly
     * with null.
     */
    protected TopicDto(Parcel in) {
        super(in);
        timeForRank = in.readParcelable(Timestamp.class.getClassLoader());
        lastMessagePostTime = in.readParcelable(Timestamp.class.getClassLoader());
        subscribedAt = in.readParcelable(Timestamp.class.getClassLoader());
        topicPublishDate = in.readParcelable(Timestamp.class.getClassLoader());
        ref = in.readString();
        // Parsed with Object as the target type, whatever class refRemark had when it was written.
        refRemark = ServiceLocator.getJson().fromJson(in.readString(), Object.class);
        enableForUserPost = in.readByte() != 0;
    }

    /**
     * Sets only the id, and every other field keeps its default.
     */
    public TopicDto(String id) {
        this.id = id;
    }

    public void setSubscribersCount(long subscribersCount) {
        this.subscribersCount = subscribersCount;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(timeForRank, flags);
        dest.writeParcelable(lastMessagePostTime, flags);
        dest.writeParcelable(subscribedAt, flags);
        dest.writeParcelable(topicPublishDate, flags);
        dest.writeString(ref);
        dest.writeString(ServiceLocator.getJson().toJson(refRemark));
        dest.writeByte((byte) (enableForUserPost ? 1 : 0));
    }

    /**
     * True only for the exact string "-1". A null id gives false.
     */
    public boolean isInvalidId() {
        return INVALID_ID.equals(id);
    }
}
