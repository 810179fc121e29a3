/*
 * Describes one image from the server: several URL sizes, crop focus, format, dimensions, optional
 * theme variants, NFT info and a live photo. The transient style picks which URL getPicUrlByStyle
 * returns, falling back from thumbnail to small to middle to the full picUrl whenever a size is
 * empty. isGif feeds isLong, and isLong feeds the default crop position. equals and hashCode cover
 * the same fields, and retain copies the large-picture flag onto a replacement instance. Parceling
 * writes fields in a fixed order that the Parcel constructor reads back.
 */
package com.weltatix.jike.library.data.server.meta;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

import java.util.HashMap;
import java.util.Map;

import app.feed2.Retainable;

import app.util.NullSafe;

import app.paging.ParcelableHelper;
import app.paging.ParcelLike;

@Keep
public class Picture implements ParcelLike, Retainable {

    /**
     * Style codes read by getPicUrlByStyle; any value other than 1 or 2, including 3, goes to the
     * thumbnail chain.
     */
    public static final int PIC_STYLE_MIDDLE_PIC = 1;
    public static final int PIC_STYLE_SMALL_PIC = 2;
    public static final int PIC_STYLE_THUMBNAIL = 3;

    protected String thumbnailUrl;
    protected String smallPicUrl;
    protected String middlePicUrl;
    public String picUrl;
    /**
     * The crop focus is boxed, so null means the server set none; the getters then pick a default.
     */
    protected Float cropperPosX;
    protected Float cropperPosY;
    public String format;
    public int width;
    public int height;
    public int frameNumber;
    protected String watermarkPicUrl;
    public String key;
    /**
     * Transient, so Gson skips style and isLargePicShown, but writeToParcel still writes both. The
     * default style of 1 selects the middle URL.
     */
    public transient int style = 1;
    public transient boolean isLargePicShown = false;
    public Map<String, Picture> themes = new HashMap<>();
    public NFTPictureInfo nft;
    public LivePhoto livePhoto;

    public Picture() {
    }

    public Picture(String picUrl) {
        this.picUrl = picUrl;
        this.middlePicUrl = picUrl;
        // The format is guessed from the URL text: any URL containing "gif" in any letter case,
        // such as one ending in ".GIF", is marked gif.
        if (picUrl != null && picUrl.toLowerCase().contains("gif")) {
            this.format = "gif";
        }
    }

    /**
     * Leaves format null, so isGif stays false unless format is set later.
     */
    public Picture(String picUrl, String middlePicUrl) {
        this.picUrl = picUrl;
        this.middlePicUrl = middlePicUrl;
    }

    public float getCropperPosX() {
        // An explicit crop wins. Otherwise long images focus at 0 and all others at the centre,
        // 0.5.
        return cropperPosX != null ? cropperPosX : isLong() ? 0f : .5f;
    }

    public float getCropperPosY() {
        return cropperPosY != null ? cropperPosY : isLong() ? 0f : .5f;
    }

    public String getPicUrlByStyle() {
        switch (style) {
            case PIC_STYLE_MIDDLE_PIC:
                return preferMiddleUrl();
            case PIC_STYLE_SMALL_PIC:
                return preferSmallUrl();
            default:
                return preferThumbnailUrl();

        }
    }

    public float getRatio() {
        // Missing dimensions give a square ratio of 1 instead of dividing by zero. For example,
        // 1200x800 gives 1.5.
        if (width == 0 || height == 0) {
            return 1;
        }
        return width / (float) height;
    }

    public boolean hasLivePhoto() {
        return livePhoto != null && livePhoto.isValid() ;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Picture)) {
            return false;
        }
        Picture that = ((Picture) obj);
        // A null picUrl and an empty one count as equal here. The crop values compared are the
        // effective ones from the getters, so an unset crop equals an explicit 0.5 on an image
        // that is not long.
        return NullSafe.stringOrEmpty(that.picUrl).equals(NullSafe.stringOrEmpty(this.picUrl))
                && that.isLargePicShown == this.isLargePicShown
                && that.getCropperPosX() == this.getCropperPosX()
                && that.getCropperPosY() == this.getCropperPosY()
                && (that.format == null && this.format == null || this.format != null && this.format.equals(that.format))
                && that.width == this.width
                && that.height == this.height
                && (this.livePhoto == null ? that.livePhoto == null : this.livePhoto.equals(that.livePhoto))
                ;
    }

    @Override
    public int hashCode() {
        // A fixed base-31 polynomial over the same fields as equals, with int overflow wrapping. A
        // null picUrl and an empty one both contribute 0, which matches equals. The flag, crop
        // values and sizes are hashed through their String forms.
        return 17 * 31 * 31 * 31 * 31 * 31 * 31 * 31 * 31
                + (picUrl != null ? picUrl.hashCode() : 0) * 31 * 31 * 31 * 31 * 31 * 31 * 31
                + String.valueOf(isLargePicShown).hashCode() * 31 * 31 * 31 * 31 * 31 * 31
                + String.valueOf(getCropperPosX()).hashCode() * 31 * 31 * 31 * 31 * 31
                + String.valueOf(getCropperPosY()).hashCode() * 31 * 31 * 31 * 31
                + (format != null ? format.hashCode() : 0) * 31 * 31 * 31
                + String.valueOf(width).hashCode() * 31 * 31
                + String.valueOf(height).hashCode() * 31
                + (livePhoto != null? livePhoto.hashCode() : 0) ;
    }

    public boolean isGif() {
        // Both gif and webp count, but a frameNumber of exactly 1 marks a still image; 0 (unset)
        // is still treated as animated.
        return ("gif".equalsIgnoreCase(format) || "webp".equalsIgnoreCase(format)) && frameNumber != 1;
    }

    public boolean isLong() {
        // The height must exceed three times the width, as in 300x1000. Animated images are never
        // treated as long.
        return height > 3 * width && !isGif();
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(picUrl);
    }

    /**
     * Last step of the fallback chain thumbnail, small, middle, picUrl; each step is taken when
     * the preferred URL is null or empty.
     */
    public String preferMiddleUrl() {
        if (!TextUtils.isEmpty(middlePicUrl)) {
            return middlePicUrl;
        } else {
            return picUrl;
        }
    }

    public String preferSmallUrl() {
        return !TextUtils.isEmpty(smallPicUrl) ? smallPicUrl : preferMiddleUrl();
    }

    public String preferThumbnailUrl() {
        return !TextUtils.isEmpty(thumbnailUrl) ? thumbnailUrl : preferSmallUrl();
    }

    public String preferWaterMarkPicUrl() {
        return !TextUtils.isEmpty(watermarkPicUrl) ? watermarkPicUrl : picUrl;
    }

    @Override
    public void retain(Retainable obj) {
        if (!(obj instanceof Picture)) {
            return;
        }
        Picture p = (Picture) obj;
        p.isLargePicShown = isLargePicShown;
    }

    public void setCropperPosX(Float cropperPosX) {
        this.cropperPosX = cropperPosX;
    }

    public void setCropperPosY(Float cropperPosY) {
        this.cropperPosY = cropperPosY;
    }

    @Override
    public int describeContents() {
        return ParcelableHelper.describe(this);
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
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.thumbnailUrl);
        dest.writeString(this.smallPicUrl);
        dest.writeString(this.middlePicUrl);
        dest.writeString(this.picUrl);
        // A null crop is written as -1 and read back as null, so -1 is reserved as the marker for
        // "unset".
        dest.writeFloat(this.cropperPosX == null ? -1 : this.cropperPosX);
        dest.writeFloat(this.cropperPosY == null ? -1 : this.cropperPosY);
        dest.writeString(this.format);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeByte(this.isLargePicShown ? (byte) 1 : (byte) 0);
        dest.writeInt(this.frameNumber);
        dest.writeInt(this.style);
        dest.writeString(this.watermarkPicUrl);
        dest.writeString(this.key);
        dest.writeParcelable(this.nft, flags);
        dest.writeParcelable(this.livePhoto, flags);
    }

    /**
     * Reads in exactly writeToParcel's order; nft and livePhoto are read with their own classes'
     * loaders.
     */
    protected Picture(Parcel in) {
        this.thumbnailUrl = in.readString();
        this.smallPicUrl = in.readString();
        this.middlePicUrl = in.readString();
        this.picUrl = in.readString();
        final float cropX = in.readFloat();
        this.cropperPosX = cropX == -1 ? null : cropX;
        final float cropY = in.readFloat();
        this.cropperPosY = cropY == -1 ? null : cropY;
        this.format = in.readString();
        this.width = in.readInt();
        this.height = in.readInt();
        this.isLargePicShown = in.readByte() != 0;
        this.frameNumber = in.readInt();
        this.style = in.readInt();
        this.watermarkPicUrl = in.readString();
        this.key = in.readString();
        this.nft = in.readParcelable(NFTPictureInfo.class.getClassLoader());
        this.livePhoto = in.readParcelable(LivePhoto.class.getClassLoader());
    }

}
