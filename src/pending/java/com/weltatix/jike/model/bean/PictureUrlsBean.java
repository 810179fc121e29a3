/*
 * Describes one picture with its URLs, crop position, format, size and frame count, plus two
 * display flags. It round-trips through Parcels in a fixed field order and can be built from a
 * bare URL list. It also decides, from the no-picture setting, whether a placeholder shows in
 * place of the image.
 */
package com.weltatix.jike.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.weltatix.jike.lib.util.DisplayUtils;
import com.weltatix.jike.lib.util.LocalCache;
import com.weltatix.jike.core.util.StringUtils;
import com.weltatix.jike.model.bean.base.JikeBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PictureUrlsBean extends JikeBean implements Parcelable {

    public static final Creator CREATOR = new Creator() {
        public PictureUrlsBean createFromParcel(Parcel source) {
            return new PictureUrlsBean(source);
        }

        public PictureUrlsBean[] newArray(int size) {
            return new PictureUrlsBean[size];
        }
    };

    public String middlePicUrl;
    public String picUrl;
    public float cropperPosX = 0.5F;
    public float cropperPosY = 0.5F;
    public String format;
    public int width;
    public int height;
    public boolean ignorePlaceHolder = false;
    public boolean isLargePicShown = false;
    public int frameNumber;

    public PictureUrlsBean() {

    }

    /**
     * Reads fields in the order writeToParcel wrote them; changing one side without the other
     * misreads every later field.
     */
    private PictureUrlsBean(Parcel in) {
        middlePicUrl = in.readString();
        picUrl = in.readString();
        cropperPosX = in.readFloat();
        cropperPosY = in.readFloat();
        format = in.readString();
        width = in.readInt();
        height = in.readInt();
        boolean[] booleans = new boolean[2];
        // The array must have length 2 to match the two flags written.
        in.readBooleanArray(booleans);
        this.ignorePlaceHolder = booleans[0];
        this.isLargePicShown = booleans[1];
        frameNumber = in.readInt();
    }

    public PictureUrlsBean(String picUrl) {
        this.middlePicUrl = picUrl;
        this.picUrl = picUrl;
        // Matches gif anywhere in the lowercased URL, not only at the end; for "a.GIF" this sets
        // format gif and frameNumber 2, making isGif true.
        if (picUrl != null && picUrl.toLowerCase().contains("gif")) {
            format = "gif";
            frameNumber = 2;
        }
    }

    /**
     * Wraps each string in order; an empty list gives an empty result, and a null element gives a
     * bean with null URLs.
     */
    public static ArrayList<PictureUrlsBean> genPictureUrlList(List<String> picUrlList) {
        ArrayList<PictureUrlsBean> list = new ArrayList();
        Iterator iter = picUrlList.iterator();

        while (iter.hasNext()) {
            list.add(new PictureUrlsBean((String) iter.next()));
        }

        return list;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.middlePicUrl);
        dest.writeString(this.picUrl);
        dest.writeFloat(this.cropperPosX);
        dest.writeFloat(this.cropperPosY);
        dest.writeString(this.format);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeBooleanArray(new boolean[]{this.ignorePlaceHolder, this.isLargePicShown});
        dest.writeInt(frameNumber);
    }

    public boolean equals(Object object) {
        // Compares picUrl with null read as empty, both flags, both crop positions, format with
        // null equal only to null, width and height; middlePicUrl and frameNumber are not
        // compared.
        return object instanceof PictureUrlsBean ? StringUtils.nullToEmpty(((PictureUrlsBean) object).picUrl).equals(StringUtils.nullToEmpty(this.picUrl)) && ((PictureUrlsBean) object).ignorePlaceHolder == this.ignorePlaceHolder && ((PictureUrlsBean) object).isLargePicShown == this.isLargePicShown && ((PictureUrlsBean) object).cropperPosX == this.cropperPosX && ((PictureUrlsBean) object).cropperPosY == this.cropperPosY && (((PictureUrlsBean) object).format == null && this.format == null || this.format != null && this.format.equals(((PictureUrlsBean) object).format)) && ((PictureUrlsBean) object).width == this.width && ((PictureUrlsBean) object).height == this.height : false;
    }

    public int hashCode() {
        byte result = 0;
        // Starts from 527 plus the picUrl hash (527 alone when picUrl is null). Each later field
        // multiplies the running value by 31 and adds the hash of that field's string form, or 0
        // for a null format.
        int result1 = 527 + (this.picUrl != null ? this.picUrl.hashCode() : 0);
        result1 = 31 * result1 + String.valueOf(this.ignorePlaceHolder).hashCode();
        result1 = 31 * result1 + String.valueOf(this.isLargePicShown).hashCode();
        result1 = 31 * result1 + String.valueOf(this.cropperPosX).hashCode();
        result1 = 31 * result1 + String.valueOf(this.cropperPosY).hashCode();
        result1 = 31 * result1 + (this.format != null ? this.format.hashCode() : result);
        result1 = 31 * result1 + String.valueOf(this.width).hashCode();
        result1 = 31 * result1 + String.valueOf(this.height).hashCode();
        return result1;
    }

    public boolean shouldShowPlaceHolder() {
        // True only when DisplayUtils does not override no-picture mode, the cached
        // show_no_pic_mode flag is on (false if never stored), and neither ignorePlaceHolder nor
        // isLargePicShown is set.
        return !DisplayUtils.shouldIgnoreNoPicMode() && LocalCache.getInstance().getBoolean("show_no_pic_mode", false) && !this.ignorePlaceHolder && !this.isLargePicShown;
    }

    public boolean isGif() {
        // Needs both the gif format and more than one frame, so this returns false for a gif whose
        // frameNumber is 0 or 1.
        return "gif".equals(this.format) && this.frameNumber > 1;
    }
}
