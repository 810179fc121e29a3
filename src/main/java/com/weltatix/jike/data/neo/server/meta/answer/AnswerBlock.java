/*
 * Holds one block of an answer, its text plus a list of entity ranges, and passes it between
 * Android components as a Parcelable. The text is written first and then the list, and the Parcel
 * constructor reads them in that same order.
 */
package com.weltatix.jike.data.neo.server.meta.answer;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

@Keep
public class AnswerBlock implements Parcelable {
    public List<AnswerEntityRange> entityRanges = new ArrayList<>();
    public String text;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.text);
        dest.writeList(this.entityRanges);
    }

    public AnswerBlock() {
    }

    protected AnswerBlock(Parcel in) {
        this.text = in.readString();
        // readList appends to the list that the field initializer already created, so the restored
        // list starts empty and is never null.
        in.readList(this.entityRanges, AnswerEntityRange.class.getClassLoader());
    }

    public static final Creator<AnswerBlock> CREATOR = new Creator<AnswerBlock>() {
        public AnswerBlock createFromParcel(Parcel source) {
            return new AnswerBlock(source);
        }

        public AnswerBlock[] newArray(int size) {
            return new AnswerBlock[size];
        }
    };
}
