/*
 * Pairs a reason's display text with the DislikePayload that goes with choosing it. DislikeMenu
 * keeps a list of these and rebuilds them through CREATOR, so this parcel format is also nested
 * inside the menu's, and the payload in turn parcels itself inside this one.
 */
package com.weltatix.jike.data.server.meta;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.weltatix.jike.core.domain.ContentsDescriber;
import com.weltatix.jike.library.data.client.TrackableItem;
import app.feed2.StableIdUtils;
/**
 * 不喜欢当前内容的原因实体
 */
@Keep
public class DislikeReason extends TrackableItem {
    public DislikePayload payload;
    public String text;

    public DislikeReason() {
    }

    @Override
    public String stableId() {
        return StableIdUtils.extractStableId(this);
    }

    /**
     * The payload goes first as a nested parcelable, then the text, and the reader follows that
     * order. A null payload reads back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.payload, flags);
        dest.writeString(this.text);
    }

    protected DislikeReason(Parcel in) {
        // DislikePayload's loader is passed so that its CREATOR can be found when the nested
        // object is read back.
        this.payload = in.readParcelable(DislikePayload.class.getClassLoader());
        this.text = in.readString();
    }

    @Override
    public int describeContents() {
        return ContentsDescriber.describeContents(this);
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
}
