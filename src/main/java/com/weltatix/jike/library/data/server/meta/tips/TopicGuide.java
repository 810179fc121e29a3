/*
 * Holds one topic guide: its text plus two trigger thresholds, one counted in seconds and one in
 * pages. It is parceled field by field. The constructor reads fields back in the same order that
 * writeToParcel writes them, so the two must change together.
 */
package com.weltatix.jike.library.data.server.meta.tips;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import app.paging.ParcelLike;

@Keep
public class TopicGuide implements ParcelLike {
    public String text;
    public int triggerSeconds;
    public int triggerPages;
    /**
     * Transient, and writeToParcel skips it, so it is false again after JSON or parcel round
     * trips.
     */
    public transient boolean showed;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.text);
        dest.writeInt(this.triggerSeconds);
        dest.writeInt(this.triggerPages);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads text, then triggerSeconds, then triggerPages, mirroring writeToParcel; reordering
     * either side corrupts every later field.
     */
    protected TopicGuide(Parcel in) {
        this.text = in.readString();
        this.triggerSeconds = in.readInt();
        this.triggerPages = in.readInt();
    }

    public static final Parcelable.Creator<TopicGuide> CREATOR = new Parcelable.Creator<TopicGuide>() {
        @Override
        public TopicGuide createFromParcel(Parcel source) {
            return new TopicGuide(source);
        }

        @Override
        public TopicGuide[] newArray(int size) {
            return new TopicGuide[size];
        }
    };
}
