/*
 * A key/value pair whose value may be any object. Parceling writes the key and then the value
 * wrapped in a BotObject, and the Parcel constructor reads them back in that order.
 */
package com.weltatix.jike.data.customtopic;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.weltatix.jike.data.neo.client.ClientData;

@Keep
public class Input extends ClientData {
    public String key;
    public Object value;

    public Input(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public String id() {
        // Key followed by the value's string form, e.g. key "size" and value 3 give "size3".
        return String.format("%s%s", key, value);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeParcelable(new BotObject(value), flags);
    }

    protected Input(Parcel in) {
        key = in.readString();
        // The value is the wrapper's data, so it comes back null if it was null or its class could
        // not be loaded.
        value = ((BotObject)in.readParcelable(BotObject.class.getClassLoader()))  .data;
    }

    public static final Parcelable.Creator<Input> CREATOR = new Parcelable.Creator<Input>() {
        @Override
        public Input createFromParcel(Parcel in) {
            return new Input(in);
        }

        @Override
        public Input[] newArray(int size) {
            return new Input[size];
        }
    };
}
