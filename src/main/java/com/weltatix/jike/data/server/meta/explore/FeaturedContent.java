/*
 * Holds the calendar card's featured line and makes it Parcelable. The three strings are written
 * and then read back in the same order, text, author, url, and any of them may be null.
 */
package com.weltatix.jike.data.server.meta.explore;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

/**
 * The featured line of the calendar card: its text, author and the link a tap opens.
 */
@Keep
public class FeaturedContent implements Parcelable {
    public String text;
    public String author;
    public String url;

    public FeaturedContent() {
    }

    /**
     * Reads the fields in the order writeToParcel wrote them, so a new field has to go in at the
     * same place in both.
     */
    protected FeaturedContent(Parcel in) {
        text = in.readString();
        author = in.readString();
        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeString(author);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this field by the name CREATOR to rebuild instances and arrays from a
     * Parcel.
     */
    public static final Creator<FeaturedContent> CREATOR = new Creator<FeaturedContent>() {
        @Override
        public FeaturedContent createFromParcel(Parcel source) {
            return new FeaturedContent(source);
        }

        @Override
        public FeaturedContent[] newArray(int size) {
            return new FeaturedContent[size];
        }
    };
}
