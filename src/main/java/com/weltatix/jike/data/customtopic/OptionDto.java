/*
 * A label and value choice. Its untyped value is wrapped in BotObjectDto for parceling, so it is
 * restored by runtime class name and JSON, and a null stays null.
 */
package com.weltatix.jike.data.customtopic;

import android.os.Parcel;
import android.os.Parcelable;

public class OptionDto implements Parcelable {

    public String label;
    public Object value;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.label);
        // Wrapping keeps the Parcel layout fixed whatever the value's type.
        dest.writeParcelable(new BotObjectDto(this.value), flags);
    }

    public OptionDto() {
    }

    protected OptionDto(Parcel in) {
        this.label = in.readString();
        // Unwraps the value in the order it was written, right after the label.
        this.value = in.<BotObjectDto>readParcelable(BotObjectDto.class.getClassLoader()).data;
    }

    public static final Creator<OptionDto> CREATOR = new Creator<OptionDto>() {
        @Override
        public OptionDto createFromParcel(Parcel source) {
            return new OptionDto(source);
        }

        @Override
        public OptionDto[] newArray(int size) {
            return new OptionDto[size];
        }
    };
}
