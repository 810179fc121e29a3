/*
 * Holds an id and an external name and carries them across Android Parcels. writeToParcel writes
 * the two strings in a fixed order. The Parcel constructor, reached through CREATOR, reads them
 * back in that same order, so the two methods must stay aligned.
 */
package com.weltatix.jike.data.neo.server.meta.user;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

@Keep
public class SsoUserInfo implements Parcelable {
    public String id;
    public String externalName;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.externalName);
    }

    public SsoUserInfo() {
    }

    protected SsoUserInfo(Parcel in) {
        this.id = in.readString();
        this.externalName = in.readString();
    }

    public static final Creator<SsoUserInfo> CREATOR = new Creator<SsoUserInfo>() {
        @Override
        public SsoUserInfo createFromParcel(Parcel source) {
            return new SsoUserInfo(source);
        }

        @Override
        public SsoUserInfo[] newArray(int size) {
            return new SsoUserInfo[size];
        }
    };
}
