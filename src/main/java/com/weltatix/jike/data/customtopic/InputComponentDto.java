/*
 * Describes one input component of a bot template: its key, its texts, a type string and a default
 * value. It may also list options, with or without multiple selection. defaultValue and the option
 * values are untyped, so both go through BotObjectDto when parceled and come back as the
 * JSON-parsed runtime type.
 */
package com.weltatix.jike.data.customtopic;

import android.os.Parcel;
import android.os.Parcelable;

import com.weltatix.jike.data.base.BaseDto;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class InputComponentDto extends BaseDto implements Parcelable {
    /**
     * Known strings for the type field.
     */
    public static final String TYPE_STRING = "string";
    public static final String TYPE_NUMBER = "number";
    public static final String TYPE_BOOLEAN = "boolean";
    public static final String TYPE_ENUM = "enum";
    public static final String TYPE_STRING_LIST = "stringList";
    public static final String TYPE_RANGE = "range";

    public String desc;
    public String hint;
    public String key;

    /**
     * The annotation has source retention and no value list, so it documents intent but checks
     * nothing.
     */
    @BotInputType
    public String type;

    /**
     * Untyped so that it can hold a string, number, boolean or list, depending on type.
     */
    public Object defaultValue;

    public List<OptionDto> options = new ArrayList<>();

    public boolean multipleSelection;

    public InputComponentDto() {
    }

    /**
     * Reads in the same order as writeToParcel.
     */
    protected InputComponentDto(Parcel in) {
        this.desc = in.readString();
        this.hint = in.readString();
        this.key = in.readString();
        this.type = in.readString();
        // The writer always wraps the value, even a null one, so readParcelable returns a wrapper,
        // and data is null only when the value was null.
        this.defaultValue = in.<BotObjectDto>readParcelable(BotObjectDto.class.getClassLoader()).data;
        this.options = in.createTypedArrayList(OptionDto.CREATOR);
        // Matches the 1/0 byte that writeToParcel writes.
        this.multipleSelection = in.readByte() == 1;
    }

    public static final Creator<InputComponentDto> CREATOR = new Creator<InputComponentDto>() {
        @Override
        public InputComponentDto createFromParcel(Parcel source) {
            return new InputComponentDto(source);
        }

        @Override
        public InputComponentDto[] newArray(int size) {
            return new InputComponentDto[size];
        }
    };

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
        // A fresh wrapper stores the class name and JSON of the current value.
        dest.writeParcelable(new BotObjectDto(this.defaultValue), flags);
        dest.writeTypedList(this.options);
        dest.writeByte(this.multipleSelection ? (byte) 1 : (byte) 0);
    }

    /**
     * Marker annotation for the type field.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface BotInputType {
    }
}
