/*
 * Carries a user's avatar id and whether that avatar can be liked and has been liked, passed
 * between components as a Parcelable.
 */
package com.weltatix.jike.library.data.server.meta.user;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class UserAvatarStatus implements Parcelable {
    public String id;
    /**
     * 是否可以点赞
     */
    public boolean avatarLikeable;
    /**
     * 是否已经被点赞
     */
    public boolean liked;

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The constructor reads fields in this same order; booleans go as single bytes and are
        // read back as true when nonzero.
        dest.writeString(this.id);
        dest.writeByte((byte) (this.avatarLikeable ? 1 : 0));
        dest.writeByte((byte) (this.liked ? 1 : 0));
    }

    protected UserAvatarStatus(Parcel in) {
        this.id = in.readString();
        this.avatarLikeable = in.readByte() != 0;
        this.liked = in.readByte() != 0;
    }

    /**
     * CREATOR rebuilds instances through the protected Parcel constructor.
     */
    public static final Parcelable.Creator<UserAvatarStatus> CREATOR = new Parcelable.Creator<UserAvatarStatus>() {
        @Override
        public UserAvatarStatus createFromParcel(Parcel source) {
            return new UserAvatarStatus(source);
        }

        @Override
        public UserAvatarStatus[] newArray(int size) {
            return new UserAvatarStatus[size];
        }
    };
}
