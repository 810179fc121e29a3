/*
 * Parcelable record of an image file's storage key, bucket, width, height, format, frame count,
 * color model and size.
 */
package com.weltatix.jike.data.neo.server.meta;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

/**
 * 记录图片文件信息的model
 */

@Keep
@SuppressWarnings("unused")
public class PictureFile implements Parcelable {

    public String key;

    public String bucket;

    /**
     * 图片宽
     */
    public int width;

    /**
     * 图片高
     */
    public int height;

    /**
     * 图片格式
     */
    public String format;

    /**
     * 帧数
     */
    public int frameNumber;

    /**
     * 图片颜色模型
     */
    public String colorModel;

    /**
     * 图片大小
     */
    public int size;

    public PictureFile() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: string, string, int, int, string, int,
     * string, int. Reordering one side alone shifts every later field.
     */
    protected PictureFile(Parcel in) {
        key = in.readString();
        bucket = in.readString();
        width = in.readInt();
        height = in.readInt();
        format = in.readString();
        frameNumber = in.readInt();
        colorModel = in.readString();
        size = in.readInt();
    }

    /**
     * Android finds this static CREATOR by name when unparceling PictureFile instances and arrays.
     */
    public static final Creator<PictureFile> CREATOR = new Creator<PictureFile>() {
        @Override
        public PictureFile createFromParcel(Parcel in) {
            return new PictureFile(in);
        }

        @Override
        public PictureFile[] newArray(int size) {
            return new PictureFile[size];
        }
    };

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings are written as null markers and read back as null; ints always take four
        // bytes.
        dest.writeString(key);
        dest.writeString(bucket);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(format);
        dest.writeInt(frameNumber);
        dest.writeString(colorModel);
        dest.writeInt(size);
    }
}
