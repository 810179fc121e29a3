/*
 * Picture metadata from the server with up to four URLs of different sizes, dimensions, crop
 * position and format, plus view-only flags. The prefer methods form a fallback chain from
 * thumbnail to small to middle to picUrl, and getPicUrlByStyle picks where in that chain to start
 * from style. Equality and hashing share one field set, and retain carries the view flags onto
 * another instance.
 */
package com.weltatix.jike.data.neo.server.meta;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.bumptech.glide.load.Key;
import app.util.AppContext;
import netutil.NetworkStatus;
import com.weltatix.jike.core.util.StringUtils;
import com.weltatix.jike.data.neo.client.contract.RetainableModel;

import java.security.MessageDigest;

@Keep
public class Picture implements Parcelable, RetainableModel {
    /**
     * Values for style; getPicUrlByStyle maps any other value to the thumbnail chain.
     */
    public static final int PIC_STYLE_MIDDLE_PIC = 0x1;
    public static final int PIC_STYLE_SMALL_PIC = 0x2;
    public static final int PIC_STYLE_THUMBNAIL = 0x3;

    /**
     * Glide signature that adds fixed bytes to the disk cache key, so an original-picture load
     * caches apart from a load of the same URL with no signature.
     */
    public static final Key ORIGINAL_PIC_KEY = new Key() {
        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {
            messageDigest.update("ORIGINAL_PIC".getBytes());
        }
    };

    protected String thumbnailUrl;
    protected String smallPicUrl;
    protected String middlePicUrl;
    public String picUrl;
    public int width;
    public int height;
    public float cropperPosX = 0.5f;
    public float cropperPosY = 0.5f;
    public String format;
    public int frameNumber;
    /**
     * These three are transient, so Java serialization skips them, yet writeToParcel still carries
     * all of them.
     */
    public transient int style = PIC_STYLE_MIDDLE_PIC;
    public transient boolean ignorePlaceholder = false;
    public transient boolean isLargePicShown = false;

    public Picture() {
    }

    /**
     * picUrl doubles as the middle URL, so getOriginalSignature returns ORIGINAL_PIC_KEY here.
     * Format becomes gif when the lowercased URL contains "gif" anywhere, e.g. ".../a.GIF";
     * frameNumber stays 0, so isGif is then true.
     */
    public Picture(String picUrl) {
        this.picUrl = picUrl;
        this.middlePicUrl = picUrl;
        if (picUrl != null && picUrl.toLowerCase().contains("gif")) {
            this.format = "gif";
        }
    }


    public Key getOriginalSignature() {
        // TextUtils.equals treats two nulls as equal, so a picture with neither URL set also gets
        // the fixed key.
        return TextUtils.equals(picUrl, middlePicUrl) ? ORIGINAL_PIC_KEY : com.bumptech.glide.signature.EmptySignature.obtain();
    }

    @Override
    public int describeContents() {
        return 0;
    }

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
        dest.writeBooleanArray(new boolean[]{ignorePlaceholder, isLargePicShown});
        dest.writeInt(this.frameNumber);
        dest.writeInt(this.style);
    }

    protected Picture(Parcel in) {
        this.thumbnailUrl = in.readString();
        this.smallPicUrl = in.readString();
        this.middlePicUrl = in.readString();
        this.picUrl = in.readString();
        this.cropperPosX = in.readFloat();
        this.cropperPosY = in.readFloat();
        this.format = in.readString();
        this.width = in.readInt();
        this.height = in.readInt();
        boolean[] bools = new boolean[2];
        in.readBooleanArray(bools);
        ignorePlaceholder = bools[0];
        isLargePicShown = bools[1];
        this.frameNumber = in.readInt();
        this.style = in.readInt();
    }

    public static final Parcelable.Creator<Picture> CREATOR = new Parcelable.Creator<Picture>() {
        @Override
        public Picture createFromParcel(Parcel source) {
            return new Picture(source);
        }

        @Override
        public Picture[] newArray(int size) {
            return new Picture[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        // Null and empty picUrl compare equal. The size-variant URLs, frameNumber and style are
        // left out, so two pictures differing only in thumbnail URL are equal.
        return o instanceof Picture &&
                StringUtils.nullToEmpty(((Picture) o).picUrl).equals(StringUtils.nullToEmpty(picUrl)) &&
                ((Picture) o).ignorePlaceholder == ignorePlaceholder &&
                ((Picture) o).isLargePicShown == isLargePicShown &&
                ((Picture) o).cropperPosX == cropperPosX &&
                ((Picture) o).cropperPosY == cropperPosY &&
                (((Picture) o).format == null && format == null || format != null && format.equals(((Picture) o).format)) &&
                ((Picture) o).width == width &&
                ((Picture) o).height == height;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals; a null picUrl adds 0, which is also "".hashCode(), so
        // null and empty URLs hash alike as equals requires.
        int rs = 17;
        rs = 31 * rs + (picUrl == null ? 0 : picUrl.hashCode());
        rs = 31 * rs + String.valueOf(ignorePlaceholder).hashCode();
        rs = 31 * rs + String.valueOf(isLargePicShown).hashCode();
        rs = 31 * rs + String.valueOf(cropperPosX).hashCode();
        rs = 31 * rs + String.valueOf(cropperPosY).hashCode();
        rs = 31 * rs + (format == null ? 0 : format.hashCode());
        rs = 31 * rs + String.valueOf(width).hashCode();
        rs = 31 * rs + String.valueOf(height).hashCode();
        return rs;
    }


    /**
     * All four must hold; on Wi-Fi pictures load at once, which overrides placeholderEnabled.
     */
    public boolean shouldShowPlaceholder(boolean placeholderEnabled) {
        return !NetworkStatus.INSTANCE.isWifiConnected(AppContext.getApp()) && placeholderEnabled && !ignorePlaceholder && !isLargePicShown;
    }

    public boolean isGif() {
        return isGif(format, frameNumber);
    }

    public boolean isLong() {
        // Long means height above three times width: 100 by 301 is long, 100 by 300 is not.
        return height > width * 3;
    }

    public String preferMiddleUrl() {
        // Empty counts as absent here, not only null.
        return !TextUtils.isEmpty(middlePicUrl) ? middlePicUrl : picUrl;
    }

    public String preferSmallUrl() {
        return !TextUtils.isEmpty(smallPicUrl) ? smallPicUrl : preferMiddleUrl();
    }

    public String preferThumbnailUrl() {
        // With only picUrl set, the chain falls through thumbnail, small and middle and returns
        // picUrl.
        return !TextUtils.isEmpty(thumbnailUrl) ? thumbnailUrl : preferSmallUrl();
    }

    public String getPicUrlByStyle() {
        switch (style) {
            case PIC_STYLE_MIDDLE_PIC:
                return this.preferMiddleUrl();
            case PIC_STYLE_SMALL_PIC:
                return this.preferSmallUrl();
            case PIC_STYLE_THUMBNAIL:
                return this.preferThumbnailUrl();
            default:
                return this.preferThumbnailUrl();
        }
    }

    private static boolean isGif(String format, int frameNumber) {
        // Format match ignores case; a frameNumber of 0, the default, counts as animated, while
        // exactly 1 frame marks a still gif.
        return "gif".equalsIgnoreCase(format) && frameNumber != 1;
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(picUrl);
    }

    public float getRatio() {
        // A missing dimension gives a square ratio of 1 instead of dividing by zero; 1200 by 800
        // gives 1.5.
        if (width == 0 || height == 0) return 1f;
        return (float) width / (float) height;
    }

    @Override
    public void retain(RetainableModel other) {
        // Copies flags from this instance onto other, not the reverse; a non-Picture argument is
        // ignored.
        if (other instanceof Picture) {
            Picture target = ((Picture) other);
            target.isLargePicShown = isLargePicShown;
            target.ignorePlaceholder = ignorePlaceholder;
        }
    }
}
