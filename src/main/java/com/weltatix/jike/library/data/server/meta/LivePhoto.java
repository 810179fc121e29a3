/*
 * Holds a live photo's video url and passes it between screens as a Parcelable with one string
 * field. Validity, equality and hashing all rest on that url alone, so two LivePhotos with the
 * same url are equal.
 */
package com.weltatix.jike.library.data.server.meta;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

/**
 * The short video that plays when a live photo is held: valid when it has a video url.
 */
@Keep
public class LivePhoto implements Parcelable {
    public String videoUrl;

    public LivePhoto() {
    }

    /**
     * Reads back the one string that writeToParcel writes, so any field added must be written and
     * read in the same order.
     */
    protected LivePhoto(Parcel in) {
        videoUrl = in.readString();
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(videoUrl);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LivePhoto)) return false;
        // TextUtils.equals counts two null urls as equal, which matches hashCode returning 0 for
        // null.
        return TextUtils.equals(videoUrl, ((LivePhoto) o).videoUrl);
    }

    @Override
    public int hashCode() {
        return videoUrl != null ? videoUrl.hashCode() : 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(videoUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LivePhoto> CREATOR = new Creator<LivePhoto>() {
        @Override
        public LivePhoto createFromParcel(Parcel source) {
            return new LivePhoto(source);
        }

        @Override
        public LivePhoto[] newArray(int size) {
            return new LivePhoto[size];
        }
    };
}
