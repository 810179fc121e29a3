/*
 * Message that also carries its author user, appended to the parent's parcel data. Writing calls
 * the parent first, and reading calls the parent constructor first. As a result, the user is the
 * last value on both sides.
 */
package com.weltatix.jike.data.neo.server.meta.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.weltatix.jike.data.neo.server.meta.User;

/**
 * Description：用户发布的消息
 */
@Keep
public class UserMessage extends Message {

    public User user;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent fields must be written before the user to match the read order in the Parcel
        // constructor.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(user, flags);
    }

    public UserMessage() {
    }

    protected UserMessage(Parcel in) {
        super(in);
        user = in.readParcelable(User.class.getClassLoader());
    }

    public static final Parcelable.Creator<UserMessage> CREATOR = new Parcelable.Creator<UserMessage>() {
        @Override
        public UserMessage createFromParcel(Parcel in) {
            return new UserMessage(in);
        }

        @Override
        public UserMessage[] newArray(int size) {
            return new UserMessage[size];
        }
    };
}
