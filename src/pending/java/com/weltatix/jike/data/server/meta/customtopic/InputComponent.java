/*
 * Describes one input field: texts, key, type name, a default value of any kind, selectable
 * Options and whether several of them may be chosen. It crosses parcels with the untyped default
 * wrapped in a BotObject and the options written as a list, read back in the same order.
 */
package com.weltatix.jike.data.server.meta.customtopic;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.weltatix.jike.library.data.client.TrackableItem;
import java.util.ArrayList;
import java.util.List;

@Keep
public class InputComponent extends TrackableItem {

    public static final Parcelable.Creator<InputComponent> CREATOR = new Parcelable.Creator<InputComponent>() {
        @Override
        public InputComponent createFromParcel(Parcel in) {
            return new InputComponent(in);
        }

        @Override
        public InputComponent[] newArray(int size) {
            return new InputComponent[size];
        }
    };

    /**
     * Strings that a type value may be compared with; this class never checks type against them.
     */
    public static final String TYPE_STRING = "string";
    public static final String TYPE_STRING_LIST = "stringList";
    public static final String TYPE_NUMBER = "number";
    public static final String TYPE_BOOLEAN = "boolean";
    public static final String TYPE_ENUM = "enum";
    public static final String TYPE_RANGE = "range";
    /**
     * 说明文字
     */
    public String desc;

    /**
     * 默认提示文字
     */
    public String hint;

    /**
     * 参数的 key
     */
    public String key;

    public String type;

    public Object defaultValue;

    /**
     * Created before the Parcel constructor body runs, so readList there appends into an empty
     * list.
     */
    public List<Option> options = new ArrayList<>();

    public boolean multipleSelection;

    public InputComponent() {

    }

    protected InputComponent(Parcel in) {
        desc = in.readString();
        hint = in.readString();
        key = in.readString();
        type = in.readString();
        BotObject botObject = in.readParcelable(BotObject.class.getClassLoader());
        // Always present in a parcel written by writeToParcel, since a BotObject is written even
        // when defaultValue is null.
        defaultValue = botObject.data;
        in.readList(options, Option.class.getClassLoader());
        // Only byte 1 reads as true, matching the 1 or 0 written in writeToParcel.
        multipleSelection = in.readByte() == 1;

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(desc);
        dest.writeString(hint);
        dest.writeString(key);
        dest.writeString(type);
        BotObject object = new BotObject(defaultValue);
        dest.writeParcelable(object, flags);
        dest.writeList(options);
        dest.writeByte((byte) (multipleSelection ? 1 : 0));
    }

}
