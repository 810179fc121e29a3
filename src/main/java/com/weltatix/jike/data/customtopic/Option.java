/*
 * A selectable choice with a display label and the value submitted with the form. The value can be
 * any object, so it is parceled through BotObject after the label.
 */
package com.weltatix.jike.data.customtopic;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

@Keep
public class Option implements Parcelable {
    public String label; // 展示名称
    public Object value; // 提交表单值

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(label);
        dest.writeParcelable(new BotObject(value), flags);
    }

    public Option() {
    }

    /**
     * Label first, then the wrapped value, matching the order in writeToParcel.
     */
    protected Option(Parcel in) {
        label = in.readString();
        value = ((BotObject)in.readParcelable(BotObject.class.getClassLoader())).data;
    }

    public static final Creator<Option> CREATOR = new Creator<Option>() {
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
