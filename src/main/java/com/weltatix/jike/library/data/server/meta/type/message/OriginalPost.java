/*
 * Adds location, repost and comment-section settings to a message for an original post. The
 * transient nearby flag, which is never parcelled, adds a nearby_poi marker to both the
 * read-tracking extras and the share bundle. updateSelf lets the parent refresh the inherited
 * fields, then also copies content, topic and banner when the source is an OriginalPost. The new
 * fields are appended to the parcel after the parent's, in the same order the Parcel constructor
 * reads them back.
 */
package com.weltatix.jike.library.data.server.meta.type.message;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.weltatix.jike.library.data.server.meta.Poi;

import java.util.Locale;
import java.util.Map;

import app.feed2.DislikeUtils;
import app.feed2.ReadInfoUtils;
import app.feed2.StableIdUtils;

import app.paging.ParcelableHelper;

@Keep
public class OriginalPost extends UgcMessage {
    public Poi poi;
    protected String distance;
    public boolean isTextFieldDisabled;
    /**
     * These defaults apply only to the no-arg constructor; the Parcel constructor overwrites them
     * with the parcelled values.
     */
    public boolean repostable = true;
    public boolean isSuppressed = false;
    public String disclaimer;
    public transient boolean nearby;

    public CommentsSectionHint commentsSectionHint;
    public int silentMentionCount;
    public OriginalPostBanner banner;

    public OriginalPost() {
    }

    public String getDistance() {
        // Prefixes a middle-dot separator, so "1.2km" becomes " · 1.2km". A null distance prints
        // as " · null"; hasDistance reports whether a distance is set.
        return String.format(Locale.CHINA, " · %s", distance);
    }

    @Override
    public Map<String, Object> getReadExtraParams() {
        // Adds to the map the parent returns: poi_name only when a poi exists, and nearby_poi only
        // when nearby is set.
        final Map<String, Object> result = super.getReadExtraParams();
        if (hasPoi()) {
            result.put("poi_name", poi.name);
        }
        if (nearby) {
            result.put("nearby_poi", true);
        }
        return result;
    }

    @Override
    public Bundle getShareEventBundle() {
        final Bundle bundle = super.getShareEventBundle();
        if (nearby) {
            // Without a parent bundle, a new one is created, so a nearby post always gets a
            // bundle. Otherwise the parent's bundle object itself is modified and returned.
            final Bundle originalPostBundle = bundle != null ? bundle : new Bundle();
            originalPostBundle.putBoolean("nearby_poi", true);
            return originalPostBundle;
        }
        return bundle;
    }

    public boolean hasDistance() {
        return !TextUtils.isEmpty(distance);
    }

    public boolean hasPoi() {
        return poi != null;
    }

    @Override
    public boolean updateSelf(Object o) {
        final boolean updated = super.updateSelf(o);
        // Extra fields are copied only when the parent accepted the update and the source is also
        // an OriginalPost.
        if (updated && o instanceof OriginalPost) {
            final OriginalPost op = (OriginalPost) o;
            this.content = op.content;
            this.topic = op.topic;
            this.banner = op.banner;
        }
        return updated;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Appended after the parent's fields. This order must stay identical to the reads in the
        // Parcel constructor.
        dest.writeParcelable(this.poi, flags);
        dest.writeString(this.distance);
        dest.writeParcelable(this.banner, flags);
        dest.writeParcelable(this.commentsSectionHint, flags);
        dest.writeByte(this.isTextFieldDisabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.repostable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSuppressed ? (byte) 1 : (byte) 0);
        dest.writeInt(this.silentMentionCount);
        dest.writeString(this.disclaimer);
    }

    protected OriginalPost(Parcel in) {
        super(in);
        this.poi = in.readParcelable(Poi.class.getClassLoader());
        this.distance = in.readString();
        this.banner = in.readParcelable(OriginalPostBanner.class.getClassLoader());
        this.commentsSectionHint = in.readParcelable(CommentsSectionHint.class.getClassLoader());
        this.isTextFieldDisabled = in.readByte() != 0;
        this.repostable = in.readByte() != 0;
        this.isSuppressed = in.readByte() != 0;
        this.silentMentionCount = in.readInt();
        this.disclaimer = in.readString();
    }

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

    @Override
    public int describeContents() {
        return ParcelableHelper.describeContents(this);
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
