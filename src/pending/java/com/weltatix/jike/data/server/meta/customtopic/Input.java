/*
 * A key with an untyped value, parcelled by wrapping the value in a BotObject.
 */
package com.weltatix.jike.data.server.meta.customtopic;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.weltatix.jike.library.data.client.TrackableItem;
@Keep
public class Input extends TrackableItem {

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

    public Input(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String key;
    public Object value;

    protected Input(Parcel in) {
        key = in.readString();
        BotObject botObject = in.readParcelable(BotObject.class.getClassLoader());
        // writeToParcel always writes a BotObject, even for a null value, so a parcel it produced
        // yields one here.
        value = botObject.data;
    }

    @Override
    public String id() {
        // Key "city" with value "Paris" gives "cityParis"; a null value gives "citynull".
        return String.format("%s%s", key, value);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        BotObject object = new BotObject(value);
        dest.writeParcelable(object, flags);
    }
}
