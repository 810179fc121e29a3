/*
 * Common message model with counters, flags, a link, pictures and timestamps, parcelled field by
 * field. Message subtypes extend it, and UserMessage appends its author user after these fields.
 * Reads and writes must stay in the same order, and that order differs from the order in which the
 * fields are declared.
 */
package com.weltatix.jike.data.neo.server.meta.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import app.util.Timestamp;
import com.weltatix.jike.data.base.BaseDto;
import com.weltatix.jike.data.neo.server.meta.Link;
import com.weltatix.jike.data.neo.server.meta.PictureUrl;

import java.util.ArrayList;
import java.util.List;

/**
 * 普通消息，消息 API 返回的不同种类消息都会标准化到这个模型上
 */
@Keep
public class Message extends BaseDto {

    public String type;

    public String id;
    public String title;
    public String content;
    public String author;
    public String subtitle;
    public String ref;

    public String topic;
    /**
     * Counters travel as ints in the order comment, repost, like.
     */
    public int commentCount;
    public int repostCount;
    public int likeCount;
    public boolean isCommentForbidden;
    public boolean liked;
    public boolean collected;
    public Timestamp collectedTime = Timestamp.unset();
    public Link linkInfo;
    public List<PictureUrl> pictures = new ArrayList<>();
    public String icon;
    public Timestamp createdAt = Timestamp.unset();
    public Timestamp updatedAt = Timestamp.unset();

    public Message() {
    }

    /**
     * Reads in write order, not declaration order: icon, collected, collectedTime and liked follow
     * pictures, and ref and subtitle come near the end. Changing the order on one side alone
     * shifts every later value.
     */
    protected Message(Parcel in) {
        type = in.readString();
        id = in.readString();
        title = in.readString();
        content = in.readString();
        author = in.readString();
        topic = in.readString();
        commentCount = in.readInt();
        repostCount = in.readInt();
        likeCount = in.readInt();
        // Booleans travel as one byte, and any non-zero byte reads as true.
        isCommentForbidden = in.readByte() != 0;
        linkInfo = in.readParcelable(Link.class.getClassLoader());
        pictures = in.createTypedArrayList(PictureUrl.CREATOR);
        icon = in.readString();
        collected = in.readByte() != 0;
        collectedTime = in.readParcelable(Timestamp.class.getClassLoader());
        liked = in.readByte() != 0;
        ref = in.readString();
        subtitle = in.readString();
        createdAt = in.readParcelable(Timestamp.class.getClassLoader());
        updatedAt = in.readParcelable(Timestamp.class.getClassLoader());
    }

    @Override
    public String stableId() {
        return id;
    }

    /**
     * Builds plain Message objects; UserMessage declares its own creator so it can also read the
     * user.
     */
    public static final Parcelable.Creator<Message> CREATOR = new Parcelable.Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel in) {
            return new Message(in);
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must mirror the Parcel constructor's read order. UserMessage writes its user after this
        // method returns, so the user always follows these fields.
        dest.writeString(type);
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(author);
        dest.writeString(topic);
        dest.writeInt(commentCount);
        dest.writeInt(repostCount);
        dest.writeInt(likeCount);
        dest.writeByte((byte) (isCommentForbidden ? 1 : 0));
        dest.writeParcelable(linkInfo, flags);
        dest.writeTypedList(pictures);
        dest.writeString(icon);
        dest.writeByte((byte) (collected ? 1 : 0));
        dest.writeParcelable(collectedTime, flags);
        dest.writeByte((byte) (liked ? 1 : 0));
        dest.writeString(ref);
        dest.writeString(subtitle);
        dest.writeParcelable(createdAt, flags);
        dest.writeParcelable(updatedAt, flags);
    }
}
