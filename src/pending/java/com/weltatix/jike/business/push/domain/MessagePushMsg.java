/*
 * Message push payload that also carries its own Parcel form. It is valid only with a non-empty
 * alert and a non-null title, and its id is messageObjectId.
 */
package com.weltatix.jike.business.push.domain;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.weltatix.jike.core.domain.Identifiable;

import java.util.Locale;

@Keep
public class MessagePushMsg extends SimplePushMsg implements Identifiable {

    public String messageObjectId = "";
    public String messagePrefix;
    /**
     * Defaults to -1 until set or read from a Parcel.
     */
    public long time = -1;
    public String iconUrl;
    public String messageType = "";

    public MessagePushMsg() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: object id, prefix, title, icon
     * url, alert, time, message type. Changing one side alone shifts every later field.
     */
    protected MessagePushMsg(Parcel in) {
        messageObjectId = in.readString();
        messagePrefix = in.readString();
        title = in.readString();
        iconUrl = in.readString();
        alert = in.readString();
        time = in.readLong();
        messageType = in.readString();
    }

    @Override
    public String id() {
        return messageObjectId;
    }

    @Override
    public boolean isExtraValid() {
        // title 不能为 null
        return title != null;
    }

    /**
     * Uses title(), so it falls back to the app name when title is null.
     */
    public CharSequence ticker() {
        return String.format(Locale.CHINA, "新消息来自“%s”", title());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(messageObjectId);
        dest.writeString(messagePrefix);
        dest.writeString(title);
        dest.writeString(iconUrl);
        dest.writeString(alert);
        dest.writeLong(time);
        dest.writeString(messageType);
    }

    public static final Parcelable.Creator<MessagePushMsg> CREATOR = new Parcelable.Creator<MessagePushMsg>() {
        public MessagePushMsg createFromParcel(Parcel source) {
            return new MessagePushMsg(source);
        }

        public MessagePushMsg[] newArray(int size) {
            return new MessagePushMsg[size];
        }
    };
}
