/*
 * Full topic record extending BaseTopicBean with ranking, activity, subscription and publish
 * times, kept as strings and parsed when read. It defines the status values that
 * BaseTopicBean.isSubscribed compares against. It extends parceling by appending its fields after
 * the base ones.
 */
package com.weltatix.jike.data.topic;

import app.util.DateUtils2;

import android.os.Parcel;
import android.os.Parcelable;

import com.weltatix.jike.data.JsonType;

@JsonType
public class TopicBean extends BaseTopicBean {

    /**
     * Values for subscribedStatusRawValue; isSubscribed treats any value except 0 as subscribed.
     */
    public static final int SUBSCRIBED_STATUS_UNSUBSCRIBED = 0;

    public static final int SUBSCRIBED_STATUS_SUBSCRIBED = 1;

    public static final int SUBSCRIBED_STATUS_SUBSCRIBED_PUSH = 2;

    /**
     * Time strings default to empty rather than null.
     */
    protected String timeForRank = "";

    protected String lastMessagePostTime = "";

    protected String subscribedAt = "";

    protected String topicPublishDate = "";

    public String ref = "";

    public TopicBean() {
    }

    public void setSubscribedAt(String subscribedAt) {
        this.subscribedAt = subscribedAt;
    }

    public Long getTopicPublishDate() {
        return DateUtils2.parseRfc822Time(topicPublishDate);
    }

    public void setSubscribersCount(long subscribersCount) {
        this.subscribersCount = subscribersCount;
    }

    /**
     * Parses the stored time string with DateUtils2 and formats the result for display in one
     * step.
     */
    public String getPrettyLastMessagePostTime() {
        return DateUtils2.formatFriendlyTime(DateUtils2.parseRfc822Time(lastMessagePostTime));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields go first to match the constructor, which calls super(in) before reading
        // these five strings.
        super.writeToParcel(dest, flags);
        dest.writeString(this.timeForRank);
        dest.writeString(this.lastMessagePostTime);
        dest.writeString(this.subscribedAt);
        dest.writeString(this.topicPublishDate);
        dest.writeString(this.ref);
    }

    protected TopicBean(Parcel in) {
        super(in);
        this.timeForRank = in.readString();
        this.lastMessagePostTime = in.readString();
        this.subscribedAt = in.readString();
        this.topicPublishDate = in.readString();
        this.ref = in.readString();
    }

    public static final Parcelable.Creator<TopicBean> CREATOR = new Parcelable.Creator<TopicBean>() {
        @Override
        public TopicBean createFromParcel(Parcel source) {
            return new TopicBean(source);
        }

        @Override
        public TopicBean[] newArray(int size) {
            return new TopicBean[size];
        }
    };
}
