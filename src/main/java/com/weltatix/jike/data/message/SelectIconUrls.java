/*
 * Parcelable pair of icon URLs, one for the unselected and one for the selected state, flattened
 * in that order.
 */
package com.weltatix.jike.data.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

@Keep
public class SelectIconUrls implements Parcelable {
    public String unselectedIconUrl;
    public String selectedIconUrl;

    @Override
    public int describeContents() {
        // Zero declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Unselected goes first; the Parcel constructor reads in this same order.
        dest.writeString(this.unselectedIconUrl);
        dest.writeString(this.selectedIconUrl);
    }

    public SelectIconUrls() {
    }

    /**
     * Both fields come back null if they were null when written.
     */
    protected SelectIconUrls(Parcel in) {
        this.unselectedIconUrl = in.readString();
        this.selectedIconUrl = in.readString();
    }

    public static final Parcelable.Creator<SelectIconUrls> CREATOR = new Parcelable.Creator<SelectIconUrls>() {
        @Override
        public SelectIconUrls createFromParcel(Parcel source) {
            return new SelectIconUrls(source);
        }

        @Override
        public SelectIconUrls[] newArray(int size) {
            return new SelectIconUrls[size];
        }
    };
}
