/*
 * Carries two nullable strings across a Parcel: writeToParcel writes firstLine then secondLine,
 * and the Parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package com.weltatix.jike.data.server.meta.explore;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

/**
 * The two greeting lines of the explore page's calendar card.
 */
@Keep
public class Greeting implements Parcelable {
    public String firstLine;
    public String secondLine;

    public Greeting() {
    }

    /**
     * Reads must follow the write order in writeToParcel; swapping either side swaps the two lines
     * after unparcelling.
     */
    protected Greeting(Parcel in) {
        firstLine = in.readString();
        secondLine = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(firstLine);
        dest.writeString(secondLine);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Greeting> CREATOR = new Creator<Greeting>() {
        @Override
        public Greeting createFromParcel(Parcel source) {
            return new Greeting(source);
        }

        @Override
        public Greeting[] newArray(int size) {
            return new Greeting[size];
        }
    };
}
