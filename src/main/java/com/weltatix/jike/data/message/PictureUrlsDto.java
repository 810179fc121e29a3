/*
 * Holds the URLs and display data for one picture at several sizes, and picks which URL to load.
 * The prefer methods fall back from thumbnail to small to middle to the full picUrl.
 * getPicUrlByStyle picks where in that chain to start, based on style. The Glide signature, the
 * GIF and long-image checks and the Wi-Fi placeholder rule all read these same fields.
 * writeToParcel and the private Parcel constructor must keep one field order, or values come back
 * in the wrong fields.
 */
package com.weltatix.jike.data.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.signature.EmptySignature;
import app.util.AppContext;
import netutil.NetworkStatus;
import com.weltatix.jike.core.util.StringUtils;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

public class PictureUrlsDto implements Parcelable {

    /**
     * Glide signature that mixes fixed bytes into the disk-cache digest. A load signed with it
     * gets a different cache key from a load with the empty signature, even for the same URL.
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
    public float cropperPosX = 0.5f;
    public float cropperPosY = 0.5f;
    public String format;
    /**
     * Selects which prefer method getPicUrlByStyle uses. It is transient, so Java serialization
     * skips it, but writeToParcel still writes it.
     */
    public transient int style = PIC_STYLE_MIDDLE_PIC;

    public static final int PIC_STYLE_SMALL_PIC = 2;
    public static final int PIC_STYLE_MIDDLE_PIC = 1;
    public static final int PIC_STYLE_THUMBNAIL = 3;

    public int height;
    public int width;
    public int frameNumber;
    public transient boolean ignorePlaceholder = false;
    public transient boolean isLargePicShown = false;

    public boolean isGif() {
        return isGif(format, frameNumber);
    }

    public boolean isLong() {
        // Counts as long only when height is more than three times width: 300 wide and 901 high is
        // long, 300 wide and 900 high is not.
        return height > width * 3;
    }

    public PictureUrlsDto() {
    }

    /**
     * The single URL also serves as the middle URL, so getOriginalSignature later returns
     * ORIGINAL_PIC_KEY for objects built here. A null URL returns early and leaves format null.
     */
    public PictureUrlsDto(String picUrl) {
        this.picUrl = picUrl;
        this.middlePicUrl = picUrl;
        if (picUrl == null) {
            return;
        }
        // Any case-insensitive occurrence of "gif" anywhere in the URL marks the picture as GIF,
        // not just the file extension.
        if (picUrl.toLowerCase().contains("gif")) {
            this.format = "gif";
        }

    }

    /**
     * The list must not be null. A null element yields an object with only null URLs, and isValid
     * is false for it.
     */
    public static ArrayList<PictureUrlsDto> genPictureUrlList(List<String> list) {
        ArrayList<PictureUrlsDto> ret = new ArrayList<>();
        for (String url : list) {
            ret.add(new PictureUrlsDto(url));
        }
        return ret;
    }

    /**
     * TextUtils.equals treats two nulls as equal, so a picture with no URLs at all also gets
     * ORIGINAL_PIC_KEY.
     */
    public Key getOriginalSignature() {
        return TextUtils.equals(this.picUrl, this.middlePicUrl)
                ? ORIGINAL_PIC_KEY
                : EmptySignature.obtain();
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
        // Both flags travel as one two-element array. The reader must allocate the same length, or
        // readBooleanArray fails.
        dest.writeBooleanArray(new boolean[]{
                ignorePlaceholder,
                isLargePicShown
        });
        dest.writeInt(this.frameNumber);
        dest.writeInt(style);
    }

    private PictureUrlsDto(Parcel in) {
        this.thumbnailUrl = in.readString();
        this.smallPicUrl = in.readString();
        this.middlePicUrl = in.readString();
        this.picUrl = in.readString();
        this.cropperPosX = in.readFloat();
        this.cropperPosY = in.readFloat();
        this.format = in.readString();
        this.width = in.readInt();
        this.height = in.readInt();
        // Reads mirror writeToParcel exactly in order. Adding a field means adding it at the same
        // position on both sides.
        boolean[] boolArray = new boolean[2];
        in.readBooleanArray(boolArray);
        this.ignorePlaceholder = boolArray[0];
        this.isLargePicShown = boolArray[1];
        this.frameNumber = in.readInt();
        this.style = in.readInt();
    }

    public static final Parcelable.Creator<PictureUrlsDto> CREATOR = new Parcelable.Creator<PictureUrlsDto>() {
        public PictureUrlsDto createFromParcel(Parcel source) {
            return new PictureUrlsDto(source);
        }

        public PictureUrlsDto[] newArray(int size) {
            return new PictureUrlsDto[size];
        }
    };

    @Override
    public boolean equals(Object obj) {
        // Compares picUrl with null treated as empty, plus the flags, crop position, format and
        // size. The three smaller URLs, frameNumber and style do not affect equality.
        if (obj instanceof PictureUrlsDto) {
            String compareUrl = StringUtils.nullToEmpty(((PictureUrlsDto) obj).picUrl);
            return compareUrl.equals(StringUtils.nullToEmpty(this.picUrl))
                    && ((PictureUrlsDto) obj).ignorePlaceholder

                    == this.ignorePlaceholder
                    && ((PictureUrlsDto) obj).isLargePicShown

                    == this.isLargePicShown
                    && ((PictureUrlsDto) obj).cropperPosX

                    == this.cropperPosX
                    && ((PictureUrlsDto) obj).cropperPosY

                    == this.cropperPosY

                    && ((((PictureUrlsDto) obj).format == null && format == null)
                    || (format != null && format.equals(((PictureUrlsDto) obj).format)))

                    && ((PictureUrlsDto) obj).width == this.width
                    && ((PictureUrlsDto) obj).height == this.height;
        }
        return false;
    }

    @Override
    public int hashCode() {

        int result = 17;

        // A null picUrl adds 0, the same as the hash of an empty string, matching how equals
        // treats null as empty.
        result = 31 * result + (this.picUrl != null ? this.picUrl.hashCode() : 0);
        result = 31 * result + String.valueOf(this.ignorePlaceholder).hashCode();
        result = 31 * result + String.valueOf(this.isLargePicShown).hashCode();
        result = 31 * result + String.valueOf(this.cropperPosX).hashCode();
        result = 31 * result + String.valueOf(this.cropperPosY).hashCode();
        result = 31 * result + (this.format != null ? this.format.hashCode() : 0);
        result = 31 * result + String.valueOf(this.width).hashCode();
        result = 31 * result + String.valueOf(this.height).hashCode();

        return result;
    }

    public boolean shouldShowPlaceholder(boolean isBase) {
        // Shows a placeholder only off Wi-Fi, for a base image, and when neither flag has been
        // set. Wi-Fi status is queried on every call.
        return !NetworkStatus.INSTANCE.isWifiConnected(AppContext.getApp()) && isBase && !ignorePlaceholder && !isLargePicShown;
    }

    public static boolean isGif(String format) {
        // Passes frameNumber 0, so only the format decides the result.
        return PictureUrlsDto.isGif(format, 0);
    }

    public String preferMiddleUrl() {
        return !TextUtils.isEmpty(middlePicUrl)
                ? middlePicUrl
                : picUrl;
    }

    public String preferSmallUrl() {
        return !TextUtils.isEmpty(smallPicUrl)
                ? smallPicUrl
                : preferMiddleUrl();
    }

    /**
     * Empty strings count as missing. With only picUrl set, this method, preferSmallUrl and
     * preferMiddleUrl all return picUrl.
     */
    public String preferThumbnailUrl() {
        return !TextUtils.isEmpty(thumbnailUrl)
                ? thumbnailUrl
                : preferSmallUrl();
    }

    private static boolean isGif(String format, int frameNumber) {
        // A frame count of exactly 1 marks a still image stored as GIF. An unset count of 0 still
        // counts as animated.
        return "gif".equals(format) && frameNumber != 1;
    }

    public String getPicUrlByStyle() {
        String result;
        switch (style) {
            case PIC_STYLE_MIDDLE_PIC:
                result = preferMiddleUrl();
                break;
            case PIC_STYLE_SMALL_PIC:
                result = preferSmallUrl();
                break;
            case PIC_STYLE_THUMBNAIL:
                result = preferThumbnailUrl();
                break;
            // Unknown style values fall back to the thumbnail chain, the smallest choice.
            default:
                result = preferThumbnailUrl();
        }
        return result;
    }

    public boolean isValid() {
        // Only picUrl matters; an object with just smaller-size URLs is still invalid.
        return !TextUtils.isEmpty(picUrl);
    }
}
