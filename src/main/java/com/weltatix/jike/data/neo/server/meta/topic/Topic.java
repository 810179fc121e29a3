/*
 * A topic model that is Parcelable through TypeNeo and also acts as an event source. Each
 * constructor, including the parcel one, puts type=topic into a transient map that getEventMap
 * returns as is, while setEventMap passes incoming maps to EventMapUtil. writeToParcel and the
 * Parcel constructor must keep one field order after the superclass fields, because each read
 * takes the next value written. refRemark, an arbitrary object, crosses the parcel as a JSON
 * string. The picture URL getters log an error and return an empty string when squarePicture is
 * null.
 */
package com.weltatix.jike.data.neo.server.meta.topic;

import app.services.ServiceLocator;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import app.logging.LogForest;
import app.util.Timestamp;
import com.weltatix.jike.data.event.EventMapUtil;
import com.weltatix.jike.data.event.EventSource;
import com.weltatix.jike.data.neo.server.meta.Picture;
import com.weltatix.jike.data.neo.server.meta.User;
import com.weltatix.jike.data.neo.server.meta.type.TypeNeo;

import java.util.HashMap;
import java.util.Map;

/**
 * 官方、个人话题
 */
@Keep
public class Topic extends TypeNeo implements EventSource {

    /**
     * Always builds plain Topic instances from the parcel constructor.
     */
    public static final Parcelable.Creator<Topic> CREATOR = new Parcelable.Creator<Topic>() {
        @Override
        public Topic createFromParcel(Parcel in) {
            return new Topic(in);
        }

        @Override
        public Topic[] newArray(int size) {
            return new Topic[size];
        }
    };

    /**
     * The string "-1", built by concatenation; isInvalidId compares id against it.
     */
    public static final String INVALID_ID = -1 + "";

    public String id;
    public String content;
    public String briefIntro;
    public long subscribersCount;
    public Picture squarePicture;

    public String briefInfo;

    /**
     * 话题种类
     */
    public String topicType;
    /**
     * 话题运营状态
     */
    public String operateStatus;

    public boolean isValid;
    public boolean isDreamTopic;
    public boolean isAnonymous;                         // 匿名权限



    public boolean enableForUserPost;                // 是否允许用户投稿
    /**
     * 用时间来排序
     */
    public Timestamp timeForRank = Timestamp.now();

    /**
     * 最后发帖时间
     */
    public Timestamp lastMessagePostTime = Timestamp.now();
    public Timestamp createdAt = Timestamp.now();
    public Timestamp updatedAt = Timestamp.now();
    public Timestamp topicPublishDate = Timestamp.now();

    /**
     * 话题维护人
     */
    public User maintainer;
    /**
     * 是否订阅，还有订阅状态
     */
    public int subscribedStatusRawValue;

    public String ref = "";

    /**
     * reference remark
     */
    public Object refRemark;

    public String friendsAlsoSubscribe;

    public boolean enablePictureComments;
    public boolean isVerified;

    /**
     * Initialized inline so it exists before each constructor body adds its type entry; transient
     * keeps it out of serialized form.
     */
    private transient Map<String, String> optionalParamsMap = new HashMap<>();

    public Topic() {
        optionalParamsMap.put("type", "topic");
    }

    public Topic(String id) {
        optionalParamsMap.put("type", "topic");
        this.id = id;
    }

    @Override
    public void setEventMap(Map eventMap) {
        EventMapUtil.applyEventMap(this, eventMap);

    }

    @Override
    public Map<String, String> getEventMap() {
        // Returns the live map, so callers' changes go straight into this topic's event
        // parameters.
        return optionalParamsMap;
    }

    public void setSubscribersCount(long subscribersCount) {
        this.subscribersCount = subscribersCount;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isCustomTopic() {
        // Matches case-insensitively, so "custom" also counts; a null topicType gives false.
        return "CUSTOM".equalsIgnoreCase(topicType);
    }

    public boolean isOfficialTopic() {
        return "OFFICIAL".equalsIgnoreCase(topicType);
    }

    public String preferThumbnailUrl() {
        if (squarePicture != null) {
            return squarePicture.preferThumbnailUrl();
        } else {
            // Logs with the topic id, then returns an empty string so callers get a non-null URL.
            LogForest.INSTANCE.error(null, new RuntimeException(String.format("topic picture is null %s", this.id)));
            return "";
        }
    }

    public String preferMiddleUrl() {
        if (squarePicture != null) {
            return squarePicture.preferMiddleUrl();
        } else {
            LogForest.INSTANCE.error(null, new RuntimeException(String.format("topic picture is null %s", this.id)));
            return "";
        }
    }

    /**
     * 是否已经订阅
     */
    public boolean isSubscribed() {
        return subscribedStatusRawValue != 0;
    }

    public boolean isInvalidId() {
        return INVALID_ID.equals(id);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes first, matching super(in) being read first in the Parcel
        // constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(id);
        dest.writeString(content);
        dest.writeString(briefIntro);
        dest.writeLong(subscribersCount);
        dest.writeParcelable(squarePicture, flags);
        dest.writeString(briefInfo);
        dest.writeString(topicType);
        dest.writeString(operateStatus);
        // Booleans travel as bytes 1 and 0 and are read back as any nonzero byte meaning true.
        dest.writeByte(isValid ? (byte) 1 : (byte) 0);
        dest.writeByte(isDreamTopic ? (byte) 1 : (byte) 0);
        dest.writeByte(isAnonymous ? (byte) 1 : (byte) 0);
        dest.writeByte(enableForUserPost ? (byte) 1 : (byte) 0);
        dest.writeParcelable(timeForRank, flags);
        dest.writeParcelable(lastMessagePostTime, flags);
        dest.writeParcelable(createdAt, flags);
        dest.writeParcelable(updatedAt, flags);
        dest.writeParcelable(topicPublishDate, flags);
        dest.writeParcelable(maintainer, flags);
        dest.writeInt(subscribedStatusRawValue);
        dest.writeString(ref);
        // refRemark goes through JSON; it is read back as Object.class, so its original class is
        // not kept.
        dest.writeString(ServiceLocator.getJson().toJson(refRemark));
        dest.writeString(friendsAlsoSubscribe);
        dest.writeByte(enablePictureComments ? (byte) 1 : (byte) 0);
        dest.writeByte(isVerified ? (byte) 1 : (byte) 0);
    }

    protected Topic(Parcel in) {
        super(in);
        // This constructor does not chain to this(), so it has to add the type entry itself.
        optionalParamsMap.put("type", "topic");
        id = in.readString();
        content = in.readString();
        briefIntro = in.readString();
        subscribersCount = in.readLong();
        // Class loaders let readParcelable find the Picture, Timestamp and User classes named in
        // the parcel.
        squarePicture = in.readParcelable(Picture.class.getClassLoader());
        briefInfo = in.readString();
        topicType = in.readString();
        operateStatus = in.readString();
        isValid = in.readByte() != 0;
        isDreamTopic = in.readByte() != 0;
        isAnonymous = in.readByte() != 0;
        enableForUserPost = in.readByte() != 0;
        timeForRank = in.readParcelable(Timestamp.class.getClassLoader());
        lastMessagePostTime = in.readParcelable(Timestamp.class.getClassLoader());
        createdAt = in.readParcelable(Timestamp.class.getClassLoader());
        updatedAt = in.readParcelable(Timestamp.class.getClassLoader());
        topicPublishDate = in.readParcelable(Timestamp.class.getClassLoader());
        maintainer = in.readParcelable(User.class.getClassLoader());
        subscribedStatusRawValue = in.readInt();
        ref = in.readString();
        refRemark = ServiceLocator.getJson().fromJson(in.readString(), Object.class);
        friendsAlsoSubscribe = in.readString();
        enablePictureComments = in.readByte() != 0;
        isVerified = in.readByte() != 0;
    }

}
