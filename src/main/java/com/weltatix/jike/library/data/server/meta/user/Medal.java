/*
 * Parcelable description of a user's medal, made of six strings: a name, image links, a link and
 * when it was got. writeToParcel and the Parcel constructor move the fields in the same order, so
 * a new field must go in at the same position in both.
 */
package com.weltatix.jike.library.data.server.meta.user;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.weltatix.jike.library.data.client.TrackableItem;

import app.feed2.StableIdUtils;

import app.paging.ParcelableHelper;

@Keep
public class Medal extends TrackableItem {
    public String name;
    public String picUrl;
    public String url;
    public String gotMedalAt;
    public String badgePicUrl;
    public String thumbnailUrl;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the layout the private constructor reads back, and a mismatch would shift
        // every later field.
        dest.writeString(name);
        dest.writeString(picUrl);
        dest.writeString(url);
        dest.writeString(gotMedalAt);
        dest.writeString(badgePicUrl);
        dest.writeString(thumbnailUrl);
    }

    public Medal() {
    }

    private Medal(Parcel in) {
        name = in.readString();
        picUrl = in.readString();
        url = in.readString();
        gotMedalAt = in.readString();
        badgePicUrl = in.readString();
        thumbnailUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return ParcelableHelper.describeContents(this);
    }

    public static final Parcelable.Creator<Medal> CREATOR = new Parcelable.Creator<Medal>() {
        @Override
        public Medal createFromParcel(Parcel in) {
            return new Medal(in);
        }

        @Override
        public Medal[] newArray(int size) {
            return new Medal[size];
        }
    };

    /**
     * Hands the stable identity of this instance over to StableIdUtils.
     */
    @Override
    public String stableId() {
        return StableIdUtils.extractStableId(this);
    }
}
