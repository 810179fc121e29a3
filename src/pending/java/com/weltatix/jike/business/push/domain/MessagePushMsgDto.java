/*
 * Parcelable message push payload that adds a message object id, prefix, icon url and time to the
 * common push fields, and reports the message id as jid. It counts as valid only with a message id
 * and a non-null title field, besides the non-empty alert the parent demands.
 */
package com.weltatix.jike.business.push.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

/**
 * 消息
 */
public class MessagePushMsgDto extends SimplePushMsgDto implements Parcelable {

    /**
     * 消息的 Id
     */
    public String messageObjectId;

    public String messagePrefix;

    public String iconUrl;

    /**
     * Stays -1 unless it is set or read from a parcel.
     */
    public long time = -1;

    public MessagePushMsgDto() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; other inherited fields such as
     * url and type are not carried, so an unparceled copy has them null.
     */
    protected MessagePushMsgDto(Parcel in) {
        messageObjectId = in.readString();
        messagePrefix = in.readString();
        title = in.readString();
        iconUrl = in.readString();
        alert = in.readString();
        time = in.readLong();
    }

    @Override
    public String jid() {
        return messageObjectId;
    }

    @Override
    public boolean isExtraValid() {
        // Checks the raw title field, so the app-name fallback of title() does not make a message
        // valid.
        return messageObjectId != null && title != null;
    }

    public CharSequence ticker() {
        return String.format(Locale.CHINA, "新消息来自“%s”", this.title());
    }

    public static final Creator<MessagePushMsgDto> CREATOR = new Creator<MessagePushMsgDto>() {
        @Override
        public MessagePushMsgDto createFromParcel(Parcel in) {
            return new MessagePushMsgDto(in);
        }

        @Override
        public MessagePushMsgDto[] newArray(int size) {
            return new MessagePushMsgDto[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(messageObjectId);
        dest.writeString(messagePrefix);
        dest.writeString(title);
        dest.writeString(iconUrl);
        dest.writeString(alert);
        dest.writeLong(time);
    }
}
