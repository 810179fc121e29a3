/*
 * A key/value pair parsed from JSON, in which value comes from the "name" property. Both fields
 * default to empty strings, but parceling restores null if null was written. The Parcel order is
 * key, then value.
 */
package com.weltatix.jike.library.data.server.meta;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import app.paging.ParcelLike;
import app.paging.ParcelableHelper;

@Keep
public class KeyValue implements ParcelLike {
    @SerializedName("key")
    public String key = "";
    /**
     * The JSON property name is "name", not "value".
     */
    @SerializedName("name")
    public String value = "";

    public KeyValue() {
    }

    protected KeyValue(Parcel in) {
        key = in.readString();
        value = in.readString();
    }

    public static final Parcelable.Creator<KeyValue> CREATOR = new Parcelable.Creator<KeyValue>() {
        @Override
        public KeyValue createFromParcel(Parcel in) {
            return new KeyValue(in);
        }

        @Override
        public KeyValue[] newArray(int size) {
            return new KeyValue[size];
        }
    };

    @Override
    public int describeContents() {
        return ParcelableHelper.describeContents(this);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(value);
    }
}
