/*
 * Wraps one analytics parameter value so it can travel in a Parcel, for example inside a Bundle or
 * Intent, and hands it back through toString.
 */
package com.weltatix.jike.data.analytics;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One analytics parameter value; toString() gives the value as it is sent.
 */
public class AnalyticsParam implements Parcelable {
    private final String value;

    public AnalyticsParam(String value) {
        this.value = value;
    }

    /**
     * Reads the single string that writeToParcel wrote, so both must keep the same fields in the
     * same order.
     */
    protected AnalyticsParam(Parcel in) {
        value = in.readString();
    }

    @Override
    public String toString() {
        // A null value comes out as the text "null".
        return String.valueOf(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(value);
    }

    public static final Creator<AnalyticsParam> CREATOR = new Creator<AnalyticsParam>() {
        @Override
        public AnalyticsParam createFromParcel(Parcel in) {
            return new AnalyticsParam(in);
        }

        @Override
        public AnalyticsParam[] newArray(int size) {
            return new AnalyticsParam[size];
        }
    };
}
