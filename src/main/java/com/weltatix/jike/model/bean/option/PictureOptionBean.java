/*
 * Options for showing pictures starting at a given index, with optional on-screen rects, a
 * hardware-acceleration switch and a message id; it implements Parcelable so it can travel through
 * a Parcel and be rebuilt by CREATOR.
 */
package com.weltatix.jike.model.bean.option;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.weltatix.jike.data.message.PictureUrlsBean;
import com.weltatix.jike.model.bean.base.JikeBean;

import java.util.List;

public class PictureOptionBean extends JikeBean implements Parcelable {

    public int index;
    public List<PictureUrlsBean> pictures;
    public List<Rect> rects;
    public boolean closeHardwareAccelerate;
    public String messageId;

    /**
     * rects stays null with this constructor; closeHardwareAccelerate and messageId keep their
     * defaults until set directly.
     */
    public PictureOptionBean(int index, List<PictureUrlsBean> pictures) {
        this.index = index;
        this.pictures = pictures;
    }

    public PictureOptionBean(int index, List<PictureUrlsBean> pictures, List<Rect> rects) {
        this(index, pictures);
        this.rects = rects;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel data is read by position, so this write order must match the read order in the
        // Parcel constructor exactly.
        dest.writeInt(this.index);
        dest.writeTypedList(pictures);
        dest.writeTypedList(rects);
        // The boolean is stored as one byte, 1 for true, and read back as true for any nonzero
        // byte.
        dest.writeByte(this.closeHardwareAccelerate ? (byte) 1 : (byte) 0);
        dest.writeString(this.messageId);
    }

    protected PictureOptionBean(Parcel in) {
        this.index = in.readInt();
        // createTypedArrayList reads what writeTypedList wrote, and a null list written there
        // comes back as null.
        this.pictures = in.createTypedArrayList(PictureUrlsBean.CREATOR);
        this.rects = in.createTypedArrayList(Rect.CREATOR);
        this.closeHardwareAccelerate = in.readByte() != 0;
        this.messageId = in.readString();
    }

    public static final Parcelable.Creator<PictureOptionBean> CREATOR = new Parcelable.Creator<PictureOptionBean>() {
        @Override
        public PictureOptionBean createFromParcel(Parcel source) {
            return new PictureOptionBean(source);
        }

        @Override
        public PictureOptionBean[] newArray(int size) {
            return new PictureOptionBean[size];
        }
    };
}
