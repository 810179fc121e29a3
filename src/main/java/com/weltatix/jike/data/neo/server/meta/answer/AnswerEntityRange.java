/*
 * Marks a span of a block's text by an int offset and length, plus a key string, and parcels the
 * three fields in the order they are declared.
 */
package com.weltatix.jike.data.neo.server.meta.answer;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

@Keep
public class AnswerEntityRange implements Parcelable {
    public int offset;
    public int length;
    public String key;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.offset);
        dest.writeInt(this.length);
        dest.writeString(this.key);
    }

    public AnswerEntityRange() {
    }

    /**
     * Reads offset, length and key in exactly the order writeToParcel writes them; reordering
     * either side mixes up the values.
     */
    protected AnswerEntityRange(Parcel in) {
        this.offset = in.readInt();
        this.length = in.readInt();
        this.key = in.readString();
    }

    public static final Creator<AnswerEntityRange> CREATOR = new Creator<AnswerEntityRange>() {
        public AnswerEntityRange createFromParcel(Parcel source) {
            return new AnswerEntityRange(source);
        }

        public AnswerEntityRange[] newArray(int size) {
            return new AnswerEntityRange[size];
        }
    };
}
