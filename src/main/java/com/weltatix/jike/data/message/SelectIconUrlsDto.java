/*
 * Holds icon URLs for the unselected and selected states and passes both through Parcel in a fixed
 * order.
 */
package com.weltatix.jike.data.message;

import android.os.Parcel;
import android.os.Parcelable;

public class SelectIconUrlsDto implements Parcelable {
    public String unselectedIconUrl;
    public String selectedIconUrl;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.unselectedIconUrl);
        dest.writeString(this.selectedIconUrl);
    }

    public SelectIconUrlsDto() {
    }

    /**
     * Reads in the same order writeToParcel writes: unselected first, then selected.
     */
    protected SelectIconUrlsDto(Parcel in) {
        this.unselectedIconUrl = in.readString();
        this.selectedIconUrl = in.readString();
    }

    public static final Parcelable.Creator<SelectIconUrlsDto> CREATOR = new Parcelable.Creator<SelectIconUrlsDto>() {
        public SelectIconUrlsDto createFromParcel(Parcel source) {
            return new SelectIconUrlsDto(source);
        }

        public SelectIconUrlsDto[] newArray(int size) {
            return new SelectIconUrlsDto[size];
        }
    };
}
