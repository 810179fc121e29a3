/*
 * Describes one picture read from JSON: up to four URLs of different sizes, a crop position,
 * format, size, frame count and two display flags. Callers choose a URL through the prefer methods
 * or getPicUrlByStyle, which fall back from thumbnail to small to middle to the full picture
 * whenever a smaller link is empty. The bean is parcelled field by field, and equals and hashCode
 * both use the same subset of fields.
 */
package com.weltatix.jike.data.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import android.app.ActivityManager;
import android.content.Context;

import app.services.ServiceLocator;
import app.util.AppContext;
import com.weltatix.jike.core.util.StringUtils;
import com.weltatix.jike.data.JsonType;

import java.util.ArrayList;
import java.util.List;

@JsonType
public class PictureUrlsBean implements Parcelable {

    /**
     * Values for style, which decides which URL getPicUrlByStyle returns.
     */
    public static final int PIC_STYLE_MIDDLE_PIC = 1;
    public static final int PIC_STYLE_SMALL_PIC = 2;
    public static final int PIC_STYLE_THUMBNAIL = 3;


    protected String thumbnailUrl;
    protected String smallPicUrl;
    protected String middlePicUrl;
    public String picUrl;

    /**
     * Both coordinates are part of equals, hashCode and the parcel.
     */
    public float cropperPosX = 0.5f;
    public float cropperPosY = 0.5f;

    public int style = PIC_STYLE_MIDDLE_PIC;

    public String format;
    public int width;
    public int height;
    /**
     * MessageBean.retain copies both flags onto a refreshed copy; while either is true,
     * shouldShowPlaceholder returns false.
     */
    public boolean ignorePlaceholder = false;
    public boolean isLargePicShown = false;
    /**
     * A value of 1 makes the instance isGif() return false even when the format is gif.
     */
    public int frameNumber;

    public PictureUrlsBean() {
    }

    /**
     * Uses one URL for both the full and the middle picture. The format becomes "gif" when "gif"
     * appears anywhere in the URL in any letter case, so ".../a.GIF" counts.
     */
    public PictureUrlsBean(String singlePicUrl) {
        picUrl = singlePicUrl;
        middlePicUrl = singlePicUrl;
        if (singlePicUrl != null && singlePicUrl.toLowerCase().contains("gif")) {
            format = "gif";
        }
    }

    /**
     * Wraps each URL with the single-URL constructor and keeps the order; urls must not be null.
     */
    public static ArrayList<PictureUrlsBean> genPictureUrlList(List<String> urls) {
        ArrayList<PictureUrlsBean> result = new ArrayList<>();
        for (String item : urls) {
            result.add(new PictureUrlsBean(item));
        }
        return result;
    }

    /** The pictures as the built picture grid and viewer take them (their picture and middle-size links). */
    public static List<com.weltatix.jike.library.data.server.meta.Picture> toPictures(List<PictureUrlsBean> urls) {
        List<com.weltatix.jike.library.data.server.meta.Picture> pictures = new ArrayList<>();
        for (PictureUrlsBean url : urls) {
            // Thumbnail and small links are dropped, and an empty middle link is passed on as is,
            // without the preferMiddleUrl fallback.
            pictures.add(new com.weltatix.jike.library.data.server.meta.Picture(url.picUrl, url.middlePicUrl));
        }
        return pictures;
    }

    /**
     * Checks the format only: with a frame count of 0, format "gif" counts as animated. The
     * comparison is case-sensitive.
     */
    public static boolean isGif(String format) {
        return isGif(format, 0);
    }

    // a single frame does not count as an animated gif
    private static boolean isGif(String format, int frameNumber) {
        return "gif".equals(format) && frameNumber != 1;
    }

    /**
     * Only the full picture URL counts here; smaller links on their own do not make the bean
     * valid.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(picUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order must match the private Parcel constructor. The two display flags travel together
     * as a two-element boolean array, and style is written last.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.thumbnailUrl);
        dest.writeString(this.smallPicUrl);
        dest.writeString(this.middlePicUrl);
        dest.writeString(this.picUrl);
        dest.writeFloat(this.cropperPosX);
        dest.writeFloat(this.cropperPosY);
        dest.writeString(this.format);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        boolean[] booleans = new boolean[]{this.ignorePlaceholder, this.isLargePicShown};
        dest.writeBooleanArray(booleans);
        dest.writeInt(this.frameNumber);
        dest.writeInt(this.style);
    }

    private PictureUrlsBean(Parcel in) {
        this.thumbnailUrl = in.readString();
        this.smallPicUrl = in.readString();
        this.middlePicUrl = in.readString();
        this.picUrl = in.readString();
        this.cropperPosX = in.readFloat();
        this.cropperPosY = in.readFloat();
        this.format = in.readString();
        this.width = in.readInt();
        this.height = in.readInt();
        // The array must have the written length of two, because readBooleanArray fills an array
        // of matching size.
        boolean[] booleans = new boolean[2];
        in.readBooleanArray(booleans);
        this.ignorePlaceholder = booleans[0];
        this.isLargePicShown = booleans[1];
        this.frameNumber = in.readInt();
        this.style = in.readInt();
    }

    public static final Parcelable.Creator<PictureUrlsBean> CREATOR = new Parcelable.Creator<PictureUrlsBean>() {
        @Override
        public PictureUrlsBean createFromParcel(Parcel source) {
            return new PictureUrlsBean(source);
        }

        @Override
        public PictureUrlsBean[] newArray(int size) {
            return new PictureUrlsBean[size];
        }
    };

    /**
     * Compares the full URL, both flags, the crop position, the format (equal when both are null),
     * width and height. Thumbnail, small and middle links, frameNumber and style are ignored, so
     * beans that differ only in these are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof PictureUrlsBean) {
            return TextUtils.equals(((PictureUrlsBean) o).picUrl, picUrl)
                    && ((PictureUrlsBean) o).ignorePlaceholder == ignorePlaceholder
                    && ((PictureUrlsBean) o).isLargePicShown == isLargePicShown
                    && ((PictureUrlsBean) o).cropperPosX == cropperPosX
                    && ((PictureUrlsBean) o).cropperPosY == cropperPosY
                    && (((PictureUrlsBean) o).format == null && format == null || (format != null && format.equals(((PictureUrlsBean) o).format)))
                    && ((PictureUrlsBean) o).width == width
                    && ((PictureUrlsBean) o).height == height;
        }
        return false;
    }



    /**
     * Hashes the same fields as equals, so equal beans get equal hashes. Booleans, floats and ints
     * are hashed through their string form.
     */
    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + (picUrl != null ? picUrl.hashCode() : 0);
        result = 31 * result + String.valueOf(ignorePlaceholder).hashCode();
        result = 31 * result + String.valueOf(isLargePicShown).hashCode();
        result = 31 * result + String.valueOf(cropperPosX).hashCode();
        result = 31 * result + String.valueOf(cropperPosY).hashCode();
        result = 31 * result + (format != null ? format.hashCode() : 0);
        result = 31 * result + String.valueOf(width).hashCode();
        result = 31 * result + String.valueOf(height).hashCode();
        return result;
    }

    /**
     * True only when the device is not low-RAM, the store's value for key (default false) is true,
     * and neither display flag is set. Example: a picture already shown large returns false,
     * whatever the store holds.
     */
    public boolean shouldShowPlaceholder(String key) {
        return !((ActivityManager) AppContext.getApp().getSystemService(Context.ACTIVITY_SERVICE)).isLowRamDevice() &&
                ServiceLocator.getStore().getOrDefault(key, false)
                && !ignorePlaceholder && !isLargePicShown;
    }

    public boolean isGif() {
        return isGif(format, frameNumber);
    }

    /**
     * Example: 100 wide and 301 high is long; 100 wide and 300 high is not.
     */
    public boolean isLong() {
        return height > width * 3;
    }

    public String preferMiddleUrl() {
        return !TextUtils.isEmpty(middlePicUrl) ? middlePicUrl : picUrl;
    }

    /**
     * Falls back to the middle chain, so an empty small link ends up at middlePicUrl or picUrl.
     */
    public String preferSmallUrl() {
        return !TextUtils.isEmpty(smallPicUrl) ? smallPicUrl : preferMiddleUrl();
    }

    /**
     * Takes the first non-empty link among thumbnail, small, middle and the full picture.
     */
    public String preferThumbnailUrl() {
        return !TextUtils.isEmpty(thumbnailUrl) ? thumbnailUrl : preferSmallUrl();
    }

    /**
     * Any style value outside 1 to 3 uses the thumbnail chain, the same as PIC_STYLE_THUMBNAIL.
     * The field's default is the middle style.
     */
    public String getPicUrlByStyle() {
        String url;
        switch (style) {
            case PIC_STYLE_MIDDLE_PIC:
                url = preferMiddleUrl();
                break;
            case PIC_STYLE_SMALL_PIC:
                    url = preferSmallUrl();
                break;
            case PIC_STYLE_THUMBNAIL:
                url = preferThumbnailUrl();
                break;
            default:
                url = preferThumbnailUrl();
                break;
        }
        return url;
    }
}
