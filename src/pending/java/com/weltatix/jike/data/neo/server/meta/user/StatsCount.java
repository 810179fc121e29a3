/*
 * Holds six integer counters and carries them across Android Parcels. writeToParcel writes each
 * counter with writeInt in declaration order. The Parcel constructor, reached through CREATOR,
 * reads them back in that same order. Because every field is an int, swapping two lines in only
 * one method would exchange values, such as followedCount and followingCount, with no error.
 */
package com.weltatix.jike.data.neo.server.meta.user;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

@Keep
public class StatsCount implements Parcelable {
    public int followedCount;
    public int followingCount;
    public int topicCreated;
    public int topicSubscribed;
    public int highlightedPersonalUpdates;
    public int liked;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.followedCount);
        dest.writeInt(this.followingCount);
        dest.writeInt(this.topicCreated);
        dest.writeInt(this.topicSubscribed);
        dest.writeInt(this.highlightedPersonalUpdates);
        dest.writeInt(this.liked);
    }

    public StatsCount() {
    }

    /**
     * Positions must match writeToParcel one for one: the first int read is followedCount and the
     * sixth is liked.
     */
    protected StatsCount(Parcel in) {
        this.followedCount = in.readInt();
        this.followingCount = in.readInt();
        this.topicCreated = in.readInt();
        this.topicSubscribed = in.readInt();
        this.highlightedPersonalUpdates = in.readInt();
        this.liked = in.readInt();
    }

    public static final Creator<StatsCount> CREATOR = new Creator<StatsCount>() {
        @Override
        public StatsCount createFromParcel(Parcel source) {
            return new StatsCount(source);
        }

        @Override
        public StatsCount[] newArray(int size) {
            return new StatsCount[size];
        }
    };
}
