/*
 * Wraps one answer entity, a type string and its picture data, as a Parcelable that is also
 * Identifiable. The parcel carries the type and then the data, in the order the Parcel constructor
 * reads them.
 */
package com.weltatix.jike.data.neo.server.meta.answer;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import app.feed2.Identifiable;
@Keep
public class AnswerEntity implements Parcelable, Identifiable {
    public static final String IMAGE = "IMAGE";
    public String type;
    public AnswerPicRaw data;

    public AnswerEntity(String type) {
        this.type = type;
    }

    @Override
    public String id() {
        return String.valueOf(data.hashCode());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeParcelable(this.data, flags);
    }

    protected AnswerEntity(Parcel in) {
        this.type = in.readString();
        this.data = in.readParcelable(AnswerPicRaw.class.getClassLoader());
    }

    public static final Creator<AnswerEntity> CREATOR = new Creator<AnswerEntity>() {
        public AnswerEntity createFromParcel(Parcel source) {
            return new AnswerEntity(source);
        }

        public AnswerEntity[] newArray(int size) {
            return new AnswerEntity[size];
        }
    };
}
