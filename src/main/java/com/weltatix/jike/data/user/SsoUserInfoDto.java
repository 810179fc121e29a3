/*
 * Holds the id and external name of one linked external account and makes it Parcelable.
 * writeToParcel and the Parcel constructor both handle id first, then externalName, and that
 * shared order is the whole format, so both must change together.
 */
package com.weltatix.jike.data.user;

import android.os.Parcel;
import android.os.Parcelable;

public class SsoUserInfoDto implements Parcelable {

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

    public SsoUserInfoDto() {
    }

    protected SsoUserInfoDto(Parcel in) {
        this.id = in.readString();
        this.externalName = in.readString();
    }

    /**
     * Factory the Android framework looks up by the name CREATOR to rebuild instances and arrays
     * from a Parcel.
     */
    public static final Parcelable.Creator<SsoUserInfoDto> CREATOR = new Parcelable.Creator<SsoUserInfoDto>() {
        @Override
        public SsoUserInfoDto createFromParcel(Parcel source) {
            return new SsoUserInfoDto(source);
        }

        @Override
        public SsoUserInfoDto[] newArray(int size) {
            return new SsoUserInfoDto[size];
        }
    };
}
