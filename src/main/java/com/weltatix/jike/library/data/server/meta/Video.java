/*
 * Describes a video by its duration and size plus an optional Picture. picUrl and thumbnailPicUrl
 * return null when there is no image. Otherwise they return the picture's full URL or the end of
 * its thumbnail fallback chain. The Parcel form nests the image as a Parcelable and then writes
 * the numbers, in the order the Parcel constructor reads them.
 */
package com.weltatix.jike.library.data.server.meta;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import app.paging.ParcelableHelper;
import app.paging.ParcelLike;

@Keep
public class Video implements ParcelLike {
    protected Picture image;//可能为空
    public long duration;  // 视频时长

    public int width;   //宽度
    public int height;  //高度

    public Video() {
    }

    public String picUrl() {
        return image == null ? null : image.picUrl;
    }

    public String thumbnailPicUrl() {
        // Uses the picture's chain, so an image without a thumbnail yields its small, middle or
        // full URL instead.
        return image == null ? null : image.preferThumbnailUrl();
    }

    @Override
    public int describeContents() {
        return ParcelableHelper.describe(this);
    }

    public static final Parcelable.Creator<Video> CREATOR = new Parcelable.Creator<Video>() {
        @Override
        public Video createFromParcel(Parcel source) {
            return new Video(source);
        }

        @Override
        public Video[] newArray(int size) {
            return new Video[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.image, flags);
        dest.writeLong(this.duration);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
    }

    protected Video(Parcel in) {
        // Read with Picture's class loader; a null image written by writeParcelable comes back as
        // null.
        this.image = in.readParcelable(Picture.class.getClassLoader());
        this.duration = in.readLong();
        this.width = in.readInt();
        this.height = in.readInt();
    }
}
