/*
 * Models an original user post that adds an optional point of interest, a distance label, a
 * banner, a repost flag and a nearby marker on top of UgcMessage. The nearby flag is added to
 * share-event and read-tracking data. Parcel support writes these fields after the superclass
 * fields, and the protected constructor reads them back in the same order. Read id, read type,
 * dislike and stable-id lookups go to shared helpers that receive this instance.
 */
package com.weltatix.jike.data.server.meta.type.message;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.weltatix.jike.core.domain.ContentsDescriber;
import app.feed2.DislikeUtils;
import app.feed2.ReadInfoUtils;
import app.feed2.StableIdUtils;
import com.weltatix.jike.library.data.server.meta.Poi;

import java.util.Locale;
import java.util.Map;

@Keep
public class OriginalPost extends UgcMessage {
    /**
     * Unparcelling goes through the protected Parcel constructor, so the superclass fields are
     * read before this class's own fields.
     */
    public static final Parcelable.Creator<OriginalPost> CREATOR = new Parcelable.Creator<OriginalPost>() {
        @Override
        public OriginalPost createFromParcel(Parcel source) {
            return new OriginalPost(source);
        }

        @Override
        public OriginalPost[] newArray(int size) {
            return new OriginalPost[size];
        }
    };
    public Poi poi;
    public OriginalPostBanner banner;
    public boolean repostable = true;
    /**
     * This field is not written in writeToParcel, so an instance rebuilt from a parcel always has
     * false here.
     */
    public transient boolean nearby;
    protected String distance;

    public OriginalPost() {
    }

    public boolean hasPoi() {
        return this.poi != null;
    }

    public boolean hasDistance() {
        return !TextUtils.isEmpty(this.distance);
    }

    public String getDistance() {
        // Always adds the " · " separator, so a distance of "1.2km" gives " · 1.2km"; check
        // hasDistance first to avoid showing a bare separator.
        return String.format(Locale.CHINA, " · %s", this.distance);
    }

    @Override
    public Bundle getShareEventBundle() {
        var bundle = super.getShareEventBundle();
        // A new Bundle is created only when nearby is set and the superclass returned none, so the
        // flag is never dropped for lack of a bundle.
        if (nearby) {
            if (bundle == null) {
                bundle = new Bundle();
            }
            bundle.putBoolean("nearby_poi", true);
        }
        return bundle;
    }

    @Override
    public Map<String, Object> getReadExtraParams() {
        var params = super.getReadExtraParams();
        // The poi name is added only when a poi is set.
        if (hasPoi()) {
            params.put("poi_name", poi.name);
        }
        if (nearby) {
            params.put("nearby_poi", true);
        }
        return params;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The constructor reads in this same order: poi, distance, banner, repostable. Any change
        // must be made to both methods together.
        dest.writeParcelable(this.poi, flags);
        dest.writeString(this.distance);
        dest.writeParcelable(this.banner, flags);
        // Stored as a byte; the constructor treats any non-zero byte as true.
        dest.writeByte(this.repostable ? (byte) 1 : (byte) 0);
    }

    protected OriginalPost(Parcel in) {
        super(in);
        this.poi = in.readParcelable(Poi.class.getClassLoader());
        this.distance = in.readString();
        this.banner = in.readParcelable(OriginalPostBanner.class.getClassLoader());
        this.repostable = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return ContentsDescriber.describeContents(this);
    }

    @Override
    public String getReadId() {
        return ReadInfoUtils.extractReadId(this);
    }

    @Override
    public String getReadType() {
        return ReadInfoUtils.extractReadType(this);
    }

    @Override
    public boolean hasDislikeReason() {
        return DislikeUtils.hasDislikeReasons(this);
    }

    @Override
    public String stableId() {
        return StableIdUtils.extractStableId(this);
    }
}
