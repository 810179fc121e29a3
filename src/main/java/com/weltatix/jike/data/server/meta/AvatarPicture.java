/*
 * A Picture that also carries a badge url, written to and read from a Parcel after the parent's
 * fields.
 */
package com.weltatix.jike.data.server.meta;

import com.weltatix.jike.library.data.server.meta.Picture;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.weltatix.jike.core.domain.ContentsDescriber;

/**
 * 头像图片，额外包含了徽章 url
 */
@Keep
public class AvatarPicture extends Picture {
    /**
     * 徽章 url
     */
    public String badgeUrl;

    public AvatarPicture() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent fields go first and the badge url last, and the Parcel constructor must read in
        // the same order or values shift into the wrong fields.
        super.writeToParcel(dest, flags);
        dest.writeString(this.badgeUrl);
    }

    protected AvatarPicture(Parcel in) {
        super(in);
        this.badgeUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return ContentsDescriber.describeContents(this);
    }

    /**
     * Required by Parcelable so Android can rebuild AvatarPicture instances from a Parcel.
     */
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
