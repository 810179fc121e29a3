/*
 * Parcelable image description holding four URLs, cropper position, format, frame count, width and
 * height. writeToParcel and the Parcel constructor must list the fields in the same order, since
 * values are read back purely by position.
 */
package com.weltatix.jike.data.neo.server.meta;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

@Keep
@SuppressWarnings("unused")
public class PictureUrl implements Parcelable {
    public String thumbnailUrl;
    public String smallPicUrl;
    public String middlePicUrl;
    public String picUrl;
    public int cropperPosX;
    public int cropperPosY;
    public String format;
    public int frameNumber;
    public int width;
    public int height;

    public PictureUrl() {
    }

    /**
     * Order is four URL strings, the two cropper ints, the format string, then the frameNumber,
     * width and height ints. Adding a field means adding it at the same position in both methods,
     * or later fields read shifted values.
     */
    protected PictureUrl(Parcel in) {
        this.thumbnailUrl = in.readString();
        this.smallPicUrl = in.readString();
        this.middlePicUrl = in.readString();
        this.picUrl = in.readString();
        this.cropperPosX = in.readInt();
        this.cropperPosY = in.readInt();
        this.format = in.readString();
        this.frameNumber = in.readInt();
        this.width = in.readInt();
        this.height = in.readInt();
    }

    /**
     * Android looks up this static CREATOR by name to rebuild PictureUrl objects and arrays.
     */
    public static final Parcelable.Creator<PictureUrl> CREATOR = new Parcelable.Creator<PictureUrl>() {
        @Override
        public PictureUrl createFromParcel(Parcel source) {
            return new PictureUrl(source);
        }

        @Override
        public PictureUrl[] newArray(int size) {
            return new PictureUrl[size];
        }
    };

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Null URL strings are written as null markers, so they read back as null, not as empty
     * strings.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.thumbnailUrl);
        dest.writeString(this.smallPicUrl);
        dest.writeString(this.middlePicUrl);
        dest.writeString(this.picUrl);
        dest.writeInt(this.cropperPosX);
        dest.writeInt(this.cropperPosY);
        dest.writeString(this.format);
        dest.writeInt(this.frameNumber);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
    }
}
