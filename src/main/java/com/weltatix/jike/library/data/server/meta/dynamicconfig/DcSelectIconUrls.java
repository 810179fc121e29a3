/*
 * Holds a pair of icon urls for the selected and unselected state, built by Gson through the
 * public constructor or read back from a Parcel. writeToParcel and the Parcel constructor handle
 * the two strings in the same order, and CREATOR rebuilds instances through that constructor.
 */
package com.weltatix.jike.library.data.server.meta.dynamicconfig;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import app.paging.ParcelableHelper;
import app.paging.ParcelLike;

@Keep
public class DcSelectIconUrls implements ParcelLike {
    public String unselectedIconUrl;
    public String selectedIconUrl;

    /**
     * Empty constructor for Gson and for code that sets the fields directly.
     */
    public DcSelectIconUrls() {
    }

    /**
     * Reads in the same order writeToParcel writes: unselected first, then selected.
     */
    protected DcSelectIconUrls(Parcel in) {
        this.unselectedIconUrl = in.readString();
        this.selectedIconUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return ParcelableHelper.describeContents(this);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.unselectedIconUrl);
        dest.writeString(this.selectedIconUrl);
    }

    /**
     * Android finds this field by name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<DcSelectIconUrls> CREATOR = new Parcelable.Creator<DcSelectIconUrls>() {
        @Override
        public DcSelectIconUrls createFromParcel(Parcel source) {
            return new DcSelectIconUrls(source);
        }

        @Override
        public DcSelectIconUrls[] newArray(int size) {
            return new DcSelectIconUrls[size];
        }
    };
}
