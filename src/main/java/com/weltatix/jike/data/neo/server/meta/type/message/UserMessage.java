/*
 * Message subtype that carries a User, parceled right after every Message field and before
 * anything subclasses append.
 */
package com.weltatix.jike.data.neo.server.meta.type.message;

import android.os.Parcel;
import android.support.annotation.Keep;

import com.weltatix.jike.data.neo.server.meta.User;

@Keep
public class UserMessage extends Message {
    /**
     * Read back in the Parcel constructor immediately after super(in), matching the write order.
     */
    public User user;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(user, flags);
    }

    public UserMessage() {
        super();
    }

    protected UserMessage(Parcel in) {
        super(in);
        user = in.readParcelable(User.class.getClassLoader());
    }

    public static final Creator<UserMessage> CREATOR = new Creator<UserMessage>() {
        @Override
        public UserMessage createFromParcel(Parcel source) {
            return new UserMessage(source);
        }

        @Override
        public UserMessage[] newArray(int size) {
            return new UserMessage[size];
        }
    };
}
