/*
 * One key and value pair for a bot input. Its identity string concatenates the two parts. The
 * untyped value is parceled through BotObjectDto, so it returns as its JSON-parsed runtime type,
 * and a null value stays null.
 */
package com.weltatix.jike.data.customtopic;

import android.os.Parcel;
import android.os.Parcelable;

import com.weltatix.jike.data.base.BaseDto;

public class InputDto extends BaseDto implements Parcelable {

    public String key;

    public Object value;

    public InputDto(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    /**
     * Key "count" with value 3 gives "count3", and a null value gives "countnull".
     */
    @Override
    public String jid() {
        return String.format("%s%s", key, value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.key);
        // 对任意类型的 Object 需要用 BotObjectDto 包装
        dest.writeParcelable(new BotObjectDto(this.value), flags);
    }

    /**
     * Reads the key, then unwraps the value from the BotObjectDto written after it.
     */
    protected InputDto(Parcel in) {
        this.key = in.readString();
        this.value = in.<BotObjectDto>readParcelable(BotObjectDto.class.getClassLoader()).data;
    }

    public static final Creator<InputDto> CREATOR = new Creator<InputDto>() {
        @Override
        public InputDto createFromParcel(Parcel source) {
            return new InputDto(source);
        }

        @Override
        public InputDto[] newArray(int size) {
            return new InputDto[size];
        }
    };
}
