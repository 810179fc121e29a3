/*
 * A Topic with an added audit status string, made Parcelable by appending auditStatus after
 * everything Topic writes.
 */
package com.weltatix.jike.data.neo.server.meta.customtopic;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.weltatix.jike.data.neo.server.meta.topic.Topic;

@Keep
public class CustomTopic extends Topic {
    public String auditStatus;

    public static final Parcelable.Creator<CustomTopic> CREATOR = new Parcelable.Creator<CustomTopic>() {
        @Override
        public CustomTopic createFromParcel(Parcel source) {
            return new CustomTopic(source);
        }

        @Override
        public CustomTopic[] newArray(int size) {
            return new CustomTopic[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Topic's fields go first and auditStatus last, and the Parcel constructor reads them in
        // that order; a new field must go in the same place in both.
        super.writeToParcel(dest, flags);
        dest.writeString(this.auditStatus);
    }

    public CustomTopic() {
    }

    protected CustomTopic(Parcel in) {
        // super(in) must run first so Topic's fields are read before auditStatus.
        super(in);
        this.auditStatus = in.readString();
    }
}
