/*
 * Describes one input or filter field of a bot template: its key, description, hint, a type string
 * such as the TYPE constants, a default value and selectable options. It is parsed from JSON and
 * parceled inside BotTemplateBean. Because the default value has no fixed type, it crosses the
 * Parcel wrapped in a BotObject.
 */
package com.weltatix.jike.data.customtopic;

import android.os.Parcel;
import android.os.Parcelable;

import com.weltatix.jike.data.JsonType;
import com.weltatix.jike.data.base.JBean;

import java.util.ArrayList;
import java.util.List;

@JsonType
public class InputComponentBean extends JBean implements Parcelable {

    public static final String TYPE_BOOLEAN = "boolean";
    public static final String TYPE_NUMBER = "number";
    public static final String TYPE_STRING = "string";
    public static final String TYPE_ENUM = "enum";
    public static final String TYPE_RANGE = "range";
    public static final String TYPE_STRING_LIST = "stringList";
    public String desc;
    public String hint;
    public String key;
    public String type;
    /**
     * Untyped because its kind follows the type string, for example a boolean or a list.
     */
    public Object defaultValue;
    /**
     * Choices for option-based fields; multipleSelection says whether more than one may be picked.
     */
    public List<Option> options = new ArrayList<>();

    public boolean multipleSelection;

    public static final Parcelable.Creator<InputComponentBean> CREATOR = new Parcelable.Creator<InputComponentBean>() {
        @Override
        public InputComponentBean createFromParcel(Parcel source) {
            return new InputComponentBean(source);
        }

        @Override
        public InputComponentBean[] newArray(int size) {
            return new InputComponentBean[size];
        }
    };

    public InputComponentBean() {
    }

    /**
     * Must read in the order writeToParcel writes.
     */
    protected InputComponentBean(Parcel in) {
        this.desc = in.readString();
        this.hint = in.readString();
        this.key = in.readString();
        this.type = in.readString();
        // The default was written as a BotObject, so it is read back as one and unwrapped through
        // its data field.
        this.defaultValue = ((BotObject)in.readParcelable(BotObject.class.getClassLoader())).data;
        this.options = in.createTypedArrayList(Option.CREATOR);
        // The flag is one byte, where only 1 means true.
        this.multipleSelection = in.readByte() == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.desc);
        dest.writeString(this.hint);
        dest.writeString(this.key);
        dest.writeString(this.type);
        // A wrapper is written even when defaultValue is null, so the constructor always finds a
        // BotObject to unwrap.
        dest.writeParcelable(new BotObject(this.defaultValue), flags);
        dest.writeTypedList(this.options);
        dest.writeByte(this.multipleSelection ? (byte) 1 : (byte) 0);
    }
}
