/*
 * A Picture with an extra badge URL, parceled by appending that URL after all of Picture's own
 * fields.
 */
package com.weltatix.jike.data.neo.server.meta;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

@Keep
public class AvatarPicture extends Picture {
    public String badgeUrl;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass fields go first, so badgeUrl is always the last string in the parcel.
        super.writeToParcel(dest, flags);
        dest.writeString(this.badgeUrl);
    }

    public AvatarPicture() {
    }

    protected AvatarPicture(Parcel in) {
        // super(in) must consume exactly the Picture fields before badgeUrl is read, mirroring
        // writeToParcel.
        super(in);
        this.badgeUrl = in.readString();
    }

    public static final Parcelable.Creator<AvatarPicture> CREATOR = new Parcelable.Creator<AvatarPicture>() {
        @Override
        public AvatarPicture createFromParcel(Parcel source) {
            return new AvatarPicture(source);
        }

        @Override
        public AvatarPicture[] newArray(int size) {
            return new AvatarPicture[size];
        }
    };
}
