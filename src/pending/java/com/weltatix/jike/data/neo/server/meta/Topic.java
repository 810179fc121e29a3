/*
 * Topic data object that can be parcelled, carrying content, subscriber count, picture, status
 * flags, timestamps, maintainer and ref. Its stable id is the topic id. writeToParcel and the
 * Parcel constructor share one field order that differs from the declaration order. Any new field
 * must go into both at the same position.
 */
package com.weltatix.jike.data.neo.server.meta;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import app.util.Timestamp;
import com.weltatix.jike.data.base.BaseDto;
@SuppressWarnings("unused")
@Keep
public class Topic extends BaseDto {
    public String id;
    public String content;
    public int subscribersCount;
    public PictureUrl squarePicture;
    public String briefInfo;
    public String topicType;
    public String operateStatus;
    public boolean isValid;
    public boolean isDreamTopic;

    /**
     * Each timestamp defaults to Timestamp.unset() with the no-arg constructor; the Parcel
     * constructor replaces it with the parcelled value.
     */
    public Timestamp lastMessagePostTime = Timestamp.unset();
    public Timestamp createdAt = Timestamp.unset();
    public Timestamp updatedAt = Timestamp.unset();
    public String timeForRank;
    public User maintainer;
    public String ref;
    public int subscribedStatusRawValue;
    public boolean isAnonymous;
    public boolean enableForUserPost;

    public Topic() {
    }

    /**
     * This order matches writeToParcel, not the declarations: the four booleans come before
     * timeForRank, and ref is read last.
     */
    protected Topic(Parcel in) {
        this.id = in.readString();
        this.content = in.readString();
        this.subscribersCount = in.readInt();
        this.squarePicture = in.readParcelable(PictureUrl.class.getClassLoader());
        this.briefInfo = in.readString();
        this.topicType = in.readString();
        this.operateStatus = in.readString();
        // Each boolean travels as one byte, and any nonzero byte reads as true.
        this.isValid = in.readByte() != 0;
        this.isDreamTopic = in.readByte() != 0;
        this.isAnonymous = in.readByte() != 0;
        this.enableForUserPost = in.readByte() != 0;
        this.timeForRank = in.readString();
        // The three Timestamps and the maintainer User are nested parcelables, each read with its
        // own class's loader.
        this.lastMessagePostTime = in.readParcelable(Timestamp.class.getClassLoader());
        this.createdAt = in.readParcelable(Timestamp.class.getClassLoader());
        this.updatedAt = in.readParcelable(Timestamp.class.getClassLoader());
        this.maintainer = in.readParcelable(User.class.getClassLoader());
        this.subscribedStatusRawValue = in.readInt();
        this.ref = in.readString();
    }

    /**
     * Returns the topic id, which is null if id was never set.
     */
    @Override
    public String stableId() {
        return id;
    }

    /**
     * Android looks up this static CREATOR by name to rebuild Topic objects and arrays.
     */
    public static final Parcelable.Creator<Topic> CREATOR = new Parcelable.Creator<Topic>() {
        @Override
        public Topic createFromParcel(Parcel source) {
            return new Topic(source);
        }

        @Override
        public Topic[] newArray(int size) {
            return new Topic[size];
        }
    };

    /**
     * Overrides BaseDto's writeToParcel and passes flags to each nested writeParcelable call.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.content);
        dest.writeInt(this.subscribersCount);
        dest.writeParcelable(this.squarePicture, flags);
        dest.writeString(this.briefInfo);
        dest.writeString(this.topicType);
        dest.writeString(this.operateStatus);
        // Flags are stored as 1 for true and 0 for false, matching the constructor's != 0 checks.
        dest.writeByte(this.isValid ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isDreamTopic ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isAnonymous ? (byte) 1 : (byte) 0);
        dest.writeByte(this.enableForUserPost ? (byte) 1 : (byte) 0);
        dest.writeString(this.timeForRank);
        dest.writeParcelable(this.lastMessagePostTime, flags);
        dest.writeParcelable(this.createdAt, flags);
        dest.writeParcelable(this.updatedAt, flags);
        dest.writeParcelable(this.maintainer, flags);
        dest.writeInt(this.subscribedStatusRawValue);
        dest.writeString(this.ref);
    }

}
