/*
 * Parcelable bundle of seven int counters for a profile. writeToParcel and the Parcel constructor
 * copy the ints in one fixed order, so the two lists must stay aligned.
 */
package com.weltatix.jike.library.data.server.meta.user;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import app.paging.ParcelableHelper;
import app.paging.ParcelLike;

@Keep
@SuppressWarnings("WeakerAccess")
public class StatsCount implements ParcelLike {
    public int followedCount;
    public int followingCount;
    public int topicCreated;
    public int topicSubscribed;
    public int highlightedPersonalUpdates;
    public int liked;
    public int respectedCount;

    public StatsCount() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is the layout, since no int carries a tag. Swapping two writes swaps the
        // values read back; for example, followedCount 5 and followingCount 9 would arrive as 9
        // and 5.
        dest.writeInt(this.followedCount);
        dest.writeInt(this.followingCount);
        dest.writeInt(this.topicCreated);
        dest.writeInt(this.topicSubscribed);
        dest.writeInt(this.highlightedPersonalUpdates);
        dest.writeInt(this.liked);
        dest.writeInt(this.respectedCount);
    }

    /**
     * Reads the seven ints back in write order. When the no-arg constructor is used instead, every
     * counter stays 0.
     */
    protected StatsCount(Parcel in) {
        this.followedCount = in.readInt();
        this.followingCount = in.readInt();
        this.topicCreated = in.readInt();
        this.topicSubscribed = in.readInt();
        this.highlightedPersonalUpdates = in.readInt();
        this.liked = in.readInt();
        this.respectedCount = in.readInt();
    }

    public static final Parcelable.Creator<StatsCount> CREATOR = new Parcelable.Creator<StatsCount>() {
        @Override
        public StatsCount createFromParcel(Parcel parcel) {
            return new StatsCount(parcel);
        }

        @Override
        public StatsCount[] newArray(int i) {
            return new StatsCount[i];
        }
    };

    @Override
    public int describeContents() {
        return ParcelableHelper.describeContents(this);
    }
}
