/*
 * Bundles an optional subscribe guide and an optional post guide for a topic. It parcels them by
 * nesting each TopicGuide through the Parcelable mechanism. Either field may be null.
 */
package com.weltatix.jike.library.data.server.meta.tips;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import app.paging.ParcelLike;

@Keep
public class TopicGuides implements ParcelLike {
    public TopicGuide subscribeGuide;
    public TopicGuide postGuide;

    public TopicGuides() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the concrete class before the contents and accepts null, so a
        // missing guide survives the round trip as null.
        dest.writeParcelable(this.subscribeGuide, flags);
        dest.writeParcelable(this.postGuide, flags);
    }

    protected TopicGuides(Parcel in) {
        // Subscribe guide first, then post guide, matching the write order; TopicGuide's class
        // loader resolves the recorded class name.
        this.subscribeGuide = in.readParcelable(TopicGuide.class.getClassLoader());
        this.postGuide = in.readParcelable(TopicGuide.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<TopicGuides> CREATOR = new Parcelable.Creator<TopicGuides>() {
        @Override
        public TopicGuides createFromParcel(Parcel source) {
            return new TopicGuides(source);
        }

        @Override
        public TopicGuides[] newArray(int size) {
            return new TopicGuides[size];
        }
    };
}
