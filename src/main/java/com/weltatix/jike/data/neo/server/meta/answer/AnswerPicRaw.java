/*
 * Pairs an answer picture's Picture object with its key string and parcels them, the picture first
 * and the key second.
 */
package com.weltatix.jike.data.neo.server.meta.answer;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.weltatix.jike.data.neo.server.meta.Picture;

@Keep
public class AnswerPicRaw implements Parcelable {
    public Picture pictureUrl;
    public String pictureKey;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the object's class name, so the reader can rebuild it with
        // Picture's class loader; a null picture is written as null and reads back as null.
        dest.writeParcelable(this.pictureUrl, flags);
        dest.writeString(this.pictureKey);
    }

    public AnswerPicRaw() {
    }

    protected AnswerPicRaw(Parcel in) {
        this.pictureUrl = in.readParcelable(Picture.class.getClassLoader());
        this.pictureKey = in.readString();
    }

    public static final Creator<AnswerPicRaw> CREATOR = new Creator<AnswerPicRaw>() {
        public AnswerPicRaw createFromParcel(Parcel source) {
            return new AnswerPicRaw(source);
        }

        public AnswerPicRaw[] newArray(int size) {
            return new AnswerPicRaw[size];
        }
    };
}
