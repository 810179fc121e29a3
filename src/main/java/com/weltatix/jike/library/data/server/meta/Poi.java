/*
 * Represents a location point: coordinates, id, name, address, picture and an opaque payload. The
 * shared NONE instance stands for the choice of showing no location. id falls back to name plus
 * address when there is no poiId. The Parcel form writes the superclass state first, then the
 * fields, and carries payload as a JSON string through the app's JSON service.
 */
package com.weltatix.jike.library.data.server.meta;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.weltatix.jike.library.data.client.TrackableItem;

import java.util.Locale;

import app.feed2.StableIdUtils;

import app.paging.ParcelableHelper;

import app.services.ServiceLocator;

/**
 * 地理位置
 */
@Keep
public class Poi extends TrackableItem {
    /**
     * Built by the private constructor with only a name. Its id() is therefore that name followed
     * by "null", because formattedAddress is null.
     */
    public static Poi NONE = new Poi("不显示所在位置");
    /**
     * 经纬度，数组长度为2
     */
    public float[] location = new float[2];

    public String poiId;

    /**
     * poi名称
     */
    public String name;

    /**
     * 该经纬度的格式化地址
     */
    public String formattedAddress;

    /**
     * poi图片链接
     */
    public String pictureUrl;

    /**
     * 以 JSON 形式写入 Parcel 的附加数据
     */
    public Object payload;

    /**
     * 是否被选中
     */
    public transient boolean chosen;

    private Poi(String name) {
        this.name = name;
    }

    public Poi() {
    }

    public boolean hasAddress() {
        return !TextUtils.isEmpty(this.formattedAddress);
    }

    @Override
    public int describeContents() {
        return ParcelableHelper.describe(this);
    }

    @Override
    public String id() {
        // Without a poiId, the id joins name and address: name "A" and address "B" give "AB", and
        // a null part prints as "null".
        return TextUtils.isEmpty(poiId) ? String.format(Locale.CHINA, "%s%s", name, formattedAddress) : poiId;
    }

    @Override
    public String stableId() {
        return StableIdUtils.extractStableId(this);
    }

    public static final Parcelable.Creator<Poi> CREATOR = new Parcelable.Creator<Poi>() {
        public Poi createFromParcel(Parcel source) {
            return new Poi(source);
        }

        public Poi[] newArray(int size) {
            return new Poi[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass state goes first, and the Parcel constructor's super(in) reads it first;
        // the fields after it must stay in the same order.
        super.writeToParcel(dest, flags);
        dest.writeString(this.poiId);
        dest.writeString(this.name);
        dest.writeString(this.formattedAddress);
        dest.writeString(this.pictureUrl);
        dest.writeFloatArray(this.location);
        // payload becomes JSON text. On read it is parsed back as Object, so its original class is
        // not restored.
        dest.writeString(ServiceLocator.getJson().toJson(this.payload));
    }

    protected Poi(Parcel in) {
        super(in);
        this.poiId = in.readString();
        this.name = in.readString();
        this.formattedAddress = in.readString();
        this.pictureUrl = in.readString();
        this.location = in.createFloatArray();
        this.payload = ServiceLocator.getJson().fromJson(in.readString(), Object.class);
    }
}
