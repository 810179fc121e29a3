/*
 * Carries an avatar's like state (its id, whether it can be liked and whether it is liked) across
 * Parcels; writeToParcel and the Parcel constructor both use the order id, avatarLikeable, liked.
 */
package com.weltatix.jike.data.server.meta.user;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class UserAvatarStatus implements Parcelable {

    public boolean liked;
    public boolean avatarLikeable;
    public String id;

    /**
     * Reads in written order, which differs from declaration order; each boolean is a byte where
     * nonzero means true.
     */
    protected UserAvatarStatus(Parcel in) {
        this.id = in.readString();
        this.avatarLikeable = in.readByte() != 0;
        this.liked = in.readByte() != 0;
    }

    public static final Creator<UserAvatarStatus> CREATOR = new Creator<UserAvatarStatus>() {
        @Override
        public UserAvatarStatus createFromParcel(Parcel source) {
            return new UserAvatarStatus(source);
        }

        @Override
        public UserAvatarStatus[] newArray(int size) {
            return new UserAvatarStatus[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        // Written as 1 or 0 so the constructor's nonzero test restores the same value.
        dest.writeByte((byte) (this.avatarLikeable ? 1 : 0));
        dest.writeByte((byte) (this.liked ? 1 : 0));
    }
}
