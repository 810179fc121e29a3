/*
 * A label with an untyped value; the value crosses parcels wrapped in a BotObject, so it survives
 * only if its class can be loaded by name and rebuilt from JSON.
 */
package com.weltatix.jike.data.server.meta.customtopic;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.weltatix.jike.core.domain.DomainModel;

@Keep
public class Option implements DomainModel {

    public String label;
    public Object value;

    public Option() {

    }

    protected Option(Parcel in) {
        label = in.readString();
        BotObject botObject = in.readParcelable(BotObject.class.getClassLoader());
        // A BotObject is always written, even for a null value, so one is read back here and a
        // null value returns as null.
        value = botObject.data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(label);
        BotObject object = new BotObject(value);
        dest.writeParcelable(object, flags);
    }

    public static final Parcelable.Creator<Option> CREATOR = new Parcelable.Creator<Option>() {
        @Override
        public Option createFromParcel(Parcel in) {
            return new Option(in);
        }

        @Override
        public Option[] newArray(int size) {
            return new Option[size];
        }
    };
}
