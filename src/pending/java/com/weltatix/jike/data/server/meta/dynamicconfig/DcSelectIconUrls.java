/*
 * Holds two icon URLs and carries them through an Android Parcel: writeToParcel writes the
 * unselected URL and then the selected one, the Parcel constructor reads them back in that order,
 * and CREATOR calls that constructor to rebuild an instance.
 */
package com.weltatix.jike.data.server.meta.dynamicconfig;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.weltatix.jike.core.domain.ContentsDescriber;
import app.paging.ParcelLike;
/**
 * Pair of icon URLs for the unselected and selected states, parcelled by hand.
 */
@Keep
public class DcSelectIconUrls implements ParcelLike {
    public String unselectedIconUrl;
    public String selectedIconUrl;

    /**
     * Leaves both URLs null until they are assigned.
     */
    public DcSelectIconUrls() {
    }

    @Override
    public int describeContents() {
        return ContentsDescriber.describe(this);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the constructor's reads, or the two URLs come back swapped.
        dest.writeString(this.unselectedIconUrl);
        dest.writeString(this.selectedIconUrl);
    }

    /**
     * Reads the strings back in written order; either may be null.
     */
    protected DcSelectIconUrls(Parcel in) {
        this.unselectedIconUrl = in.readString();
        this.selectedIconUrl = in.readString();
    }

    public static final Parcelable.Creator<DcSelectIconUrls> CREATOR = new Parcelable.Creator<DcSelectIconUrls>() {
        @Override
        public DcSelectIconUrls createFromParcel(Parcel source) {
            return new DcSelectIconUrls(source);
        }

        @Override
        public DcSelectIconUrls[] newArray(int size) {
            // Every slot starts null; Java allocates the array empty.
            return new DcSelectIconUrls[size];
        }
    };
}
