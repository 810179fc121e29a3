package com.weltatix.jike.view.share;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Written for this project from its callers (the package and daily screens, which read it from
 * their "shareElement" extra): the picture of the view that a screen was opened from, which the
 * opened screen shows while it enters.
 */
public class ShareElement implements Parcelable {

    public String pictureUrl;

    public ShareElement() {
    }

    protected ShareElement(Parcel in) {
        pictureUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pictureUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ShareElement> CREATOR = new Creator<ShareElement>() {
        @Override
        public ShareElement createFromParcel(Parcel in) {
            return new ShareElement(in);
        }

        @Override
        public ShareElement[] newArray(int size) {
            return new ShareElement[size];
        }
    };
}
