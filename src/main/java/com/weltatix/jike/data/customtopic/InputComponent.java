/*
 * Describes one form field: its description, hint, key, a type from the TYPE_ constants, whether
 * several options may be chosen, a default value and its options. It parcels itself field by
 * field, sending defaultValue through BotObject and options as a list of Option, and the Parcel
 * constructor reads everything back in the same order.
 */
package com.weltatix.jike.data.customtopic;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.weltatix.jike.data.neo.client.ClientData;

import java.util.ArrayList;
import java.util.List;

@Keep
public class InputComponent extends ClientData {

    /**
     * Values for the type field; this class does not check that type is one of them.
     */
    public static final String TYPE_NUMBER = "number";
    public static final String TYPE_STRING = "string";
    public static final String TYPE_RANGE = "range";
    public static final String TYPE_ENUM = "enum";
    public static final String TYPE_STRING_LIST = "stringList";
    public static final String TYPE_BOOLEAN = "boolean";

    public String desc; // 描述
    public String hint; // 提示文案
    public String key;
    public String type;
    public boolean multipleSelection; // 是否可多选
    public Object defaultValue;
    public List<Option> options = new ArrayList<>();

    public InputComponent() {
    }

    /**
     * Reads desc, hint, key, type, default value, options and the selection flag in exactly the
     * order writeToParcel writes them; changing one side alone misreads every later field.
     */
    protected InputComponent(Parcel in) {
        desc = in.readString();
        hint = in.readString();
        key = in.readString();
        type = in.readString();
        defaultValue = ((BotObject)in.readParcelable(BotObject.class.getClassLoader())).data;
        // readList appends into the empty options list and uses Option's class loader to rebuild
        // each element.
        in.readList(options, Option.class.getClassLoader());
        // The flag travels as a byte, 1 for true and 0 for false.
        multipleSelection = in.readByte() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(desc);
        dest.writeString(hint);
        dest.writeString(key);
        dest.writeString(type);
        dest.writeParcelable(new BotObject(defaultValue), flags);
        dest.writeList(options);
        dest.writeByte((byte) (multipleSelection ? 1 : 0));
    }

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
}
