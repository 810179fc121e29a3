/*
 * One selectable dislike reason: its display text, a danger flag, and the DislikePayload to
 * submit. The payload is nested as a parcelable and is followed by the text and an int that
 * encodes the flag.
 */
package com.weltatix.jike.library.data.server.meta;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.weltatix.jike.library.data.client.TrackableItem;

import app.feed2.StableIdUtils;

import app.paging.ParcelableHelper;

@Keep
public class DislikeReason extends TrackableItem {

    public DislikePayload payload;
    public String text;
    public boolean isDanger;

    public DislikeReason() {
    }

    protected DislikeReason(Parcel in) {
        this.payload = in.readParcelable(DislikePayload.class.getClassLoader());
        this.text = in.readString();
        // The encoding is inverted: 0 means danger and 1 means not. Write and read both use it, so
        // a round trip keeps the value.
        this.isDanger = in.readInt() == 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.payload, flags);
        dest.writeString(this.text);
        // Example: isDanger true writes 0, which the constructor reads back as true.
        dest.writeInt(!this.isDanger ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return ParcelableHelper.describeContents(this);
    }

    public static final Parcelable.Creator<DislikeReason> CREATOR = new Parcelable.Creator<DislikeReason>() {
        @Override
        public DislikeReason createFromParcel(Parcel source) {
            return new DislikeReason(source);
        }

        @Override
        public DislikeReason[] newArray(int size) {
            return new DislikeReason[size];
        }
    };

    @Override
    public String stableId() {
        return StableIdUtils.extractStableId(this);
    }
}
