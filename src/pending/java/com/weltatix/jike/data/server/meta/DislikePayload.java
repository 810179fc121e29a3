/*
 * Holds the data behind one dislike choice (identifiers, key, reason text and topic) and moves it
 * through a Parcel. It extends TrackableItem and takes its stableId from StableIdUtils.
 * writeToParcel and the Parcel constructor exchange seven strings in a fixed order, and CREATOR is
 * the entry point Android uses to rebuild an instance.
 */
package com.weltatix.jike.data.server.meta;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.weltatix.jike.core.domain.ContentsDescriber;
import com.weltatix.jike.library.data.client.TrackableItem;
import app.feed2.StableIdUtils;
/**
 * 不喜欢当前内容的反馈数据
 */
@Keep
public class DislikePayload extends TrackableItem {
    public String type;
    public String feedType;
    public String id;
    public String key;
    public String reason;
    public String subtitle;
    public String topicId;

    public DislikePayload() {
    }

    @Override
    public String stableId() {
        // Passes this whole object to StableIdUtils; the id field is not read directly here.
        return StableIdUtils.extractStableId(this);
    }

    /**
     * The order differs from the declaration order, with type written last. The Parcel constructor
     * reads in this same order, so keep both in step when adding fields.
     */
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

    /**
     * readString returns null wherever a null was written, so unset fields stay null after the
     * round trip.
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
    public int describeContents() {
        return ContentsDescriber.describeContents(this);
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
}
