/*
 * Parcelable pair of a Picture and a url string. The picture is written as a nested Parcelable and
 * read back with Picture's class loader, and the url follows it.
 */
package com.weltatix.jike.library.data.server.meta.user;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.weltatix.jike.library.data.server.meta.Picture;

import app.paging.ParcelableHelper;
import app.paging.ParcelLike;

@Keep
@SuppressWarnings("WeakerAccess")
public class TrailingIcon implements ParcelLike {
    public Picture picture;
    public String url;

    public TrailingIcon() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.picture, flags);
        dest.writeString(this.url);
    }

    protected TrailingIcon(Parcel in) {
        // readParcelable needs Picture's class loader to find its creator. Reading the url first
        // would misread the stream.
        this.picture = in.readParcelable(Picture.class.getClassLoader());
        this.url = in.readString();
    }

    public static final Parcelable.Creator<TrailingIcon> CREATOR = new Parcelable.Creator<TrailingIcon>() {
        @Override
        public TrailingIcon createFromParcel(Parcel source) {
            return new TrailingIcon(source);
        }

        @Override
        public TrailingIcon[] newArray(int size) {
            return new TrailingIcon[size];
        }
    };

    @Override
    public int describeContents() {
        return ParcelableHelper.describeContents(this);
    }
}
