/*
 * Describes one picture of a message: a medium-size URL, a full-size URL, crop focus coordinates
 * and two display flags. It can pass between Android components as a Parcelable and can also be
 * Java-serialized. It is built from a stored PictureUrlRealm or from plain URL strings. Display
 * code chooses the URL through getPreferUrl and calls shouldShowPlaceHolder to decide whether to
 * draw a placeholder instead.
 */
package com.weltatix.jike.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.weltatix.jike.model.realm.PictureUrlRealm;
import app.services.ServiceLocator;
import app.util.NetworkUtil;
import com.weltatix.jike.core.util.StringUtils;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PictureUrls implements Parcelable, Serializable {
    public String middlePicUrl;
    public String picUrl;
    public float cropperPosX = 0.5f;//裁剪图片中心点x的坐标
    public float cropperPosY = 0.5f;//裁剪图片中心点y的坐标
    public boolean ignorePlaceHolder = false;//标记这张图片一定要显示出来
    public boolean isLargePicShowed = false;//标记这张图片原图被显示

    public PictureUrls() {
    }

    private PictureUrls(Parcel parcel) {
        middlePicUrl = parcel.readString();
        picUrl = parcel.readString();
        cropperPosX = parcel.readFloat();
        cropperPosY = parcel.readFloat();
        // The two flags travel as one boolean array, in the same order as writeToParcel: index 0
        // is ignorePlaceHolder and index 1 is isLargePicShowed.
        boolean[] b = new boolean[2];
        parcel.readBooleanArray(b);
        ignorePlaceHolder = b[0];
        isLargePicShowed = b[1];
    }

    /**
     * Uses the same URL for both sizes, so getPreferUrl returns it whatever the flag says.
     */
    public PictureUrls(String pictureUrl) {
        middlePicUrl = pictureUrl;
        picUrl = pictureUrl;
    }

    public static PictureUrls genUrls(PictureUrlRealm pictureUrlRealm) {
        // The realm record holds no display flags, so both start false.
        PictureUrls pictureUrls = new PictureUrls();
        pictureUrls.middlePicUrl = pictureUrlRealm.getMiddlePicUrl();
        pictureUrls.picUrl = pictureUrlRealm.getPicUrl();
        pictureUrls.cropperPosX = pictureUrlRealm.getCropperPosX();
        pictureUrls.cropperPosY = pictureUrlRealm.getCropperPosY();
        return pictureUrls;
    }

    public static ArrayList<PictureUrls> genPictureUrlList(List<String> pictureUrlList) {
        ArrayList<PictureUrls> urlsList = new ArrayList<>();
        for (String url : pictureUrlList) {
            urlsList.add(new PictureUrls(url));
        }
        return urlsList;
    }

    @Override
    public boolean equals(Object object) {
        if (object instanceof PictureUrls) {
            // Compares the formatted full-size URLs, both flags and both crop positions.
            // middlePicUrl is ignored, so two entries with different medium URLs but the same full
            // URL and state are equal.
            return StringUtils.formatUrl(((PictureUrls) object).picUrl).equals(StringUtils.formatUrl(picUrl))
                    && ((PictureUrls) object).ignorePlaceHolder == ignorePlaceHolder
                    && ((PictureUrls) object).isLargePicShowed == isLargePicShowed
                    && ((PictureUrls) object).cropperPosX == cropperPosX
                    && ((PictureUrls) object).cropperPosY == cropperPosY;
        }
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(middlePicUrl);
        parcel.writeString(picUrl);
        parcel.writeFloat(cropperPosX);
        parcel.writeFloat(cropperPosY);
        parcel.writeBooleanArray(new boolean[]{ignorePlaceHolder, isLargePicShowed});
    }

    /**
     * Raw Creator that Parcelable needs to rebuild instances; newArray gives Android a typed array
     * for batches of them.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel parcel) {
            return new PictureUrls(parcel);
        }

        @Override
        public Object[] newArray(int i) {
            return new PictureUrls[i];
        }
    };

    /**
     * Shows a placeholder only when all four conditions hold: no network connection, the stored
     * show_no_pic_mode preference is on (it defaults to false), the picture is not forced visible,
     * and its full-size version has not been shown. For example, offline with the mode on and both
     * flags false gives true; setting either flag gives false.
     */
    public boolean shouldShowPlaceHolder() {
        //无图模式: 有网不无图、无图模式、要求显示图片、显示小图
        return !NetworkUtil.isNetworkConnected()
                && ServiceLocator.getStore().get("show_no_pic_mode", Boolean.valueOf(false))
                && !ignorePlaceHolder
                && !isLargePicShowed;
    }

    /**
     * Returns the full-size URL once the picture has been enlarged, otherwise the medium one.
     */
    public String getPreferUrl() {
        return isLargePicShowed ? picUrl : middlePicUrl;
    }
}
