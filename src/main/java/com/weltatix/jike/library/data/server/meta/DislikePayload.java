/*
 * Holds the data sent back when a dislike reason is picked: feed type, id, key, reason, subtitle,
 * topic id and type. Because it declares an id field, TrackableItem.id() reads that field by
 * reflection, so equality and hashing follow this id. The Parcel form holds only these seven
 * strings in declaration order, and the base tracking fields are not written.
 */
package com.weltatix.jike.library.data.server.meta;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.weltatix.jike.library.data.client.TrackableItem;

import app.feed2.StableIdUtils;

import app.paging.ParcelableHelper;

@Keep
public class DislikePayload extends TrackableItem {

    public String feedType;
    public String id;
    public String key;
    public String reason;
    public String subtitle;
    public String topicId;
    public String type;

    public DislikePayload() {
    }

    /**
     * Strings are read in the exact order writeToParcel writes them; the base class's no-arg
     * constructor runs, so no tracking fields are restored.
     */
    protected DislikePayload(Parcel in) {
        this.feedType = in.readString();
        this.id = in.readString();
        this.key = in.readString();
        this.reason = in.readString();
        this.subtitle = in.readString();
        this.topicId = in.readString();
        this.type = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.feedType);
        dest.writeString(this.id);
        dest.writeString(this.key);
        dest.writeString(this.reason);
        dest.writeString(this.subtitle);
        dest.writeString(this.topicId);
        dest.writeString(this.type);
    }

    @Override
    public int describeContents() {
        return ParcelableHelper.describeContents(this);
    }

    public static final Parcelable.Creator<DislikePayload> CREATOR = new Parcelable.Creator<DislikePayload>() {
        @Override
        public DislikePayload createFromParcel(Parcel source) {
            return new DislikePayload(source);
        }

        @Override
        public DislikePayload[] newArray(int size) {
            return new DislikePayload[size];
        }
    };

    /**
     * Delegates to StableIdUtils, the same as the base class does.
     */
    @Override
    public String stableId() {
        return StableIdUtils.extractStableId(this);
    }
}
