/*
 * Original post that adds an optional point of interest, parceled after the inherited fields, and
 * a client-only nearby flag. Read params gain the poi name and a nearby marker; the event bundle
 * gains the nearby marker.
 */
package com.weltatix.jike.data.neo.server.meta.type.message;

import android.os.Bundle;
import android.os.Parcel;
import android.support.annotation.Keep;

import com.weltatix.jike.library.data.server.meta.Poi;

import java.util.Map;

@Keep
public class OriginalPost extends UgcMessage {
    /**
     * Transient and not parceled, so it is false again after a JSON or parcel round trip.
     */
    public transient boolean nearby;
    public Poi poi;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.poi, flags);
    }

    public OriginalPost() {
        super();
    }

    protected OriginalPost(Parcel in) {
        super(in);
        this.poi = in.readParcelable(Poi.class.getClassLoader());
    }

    public static final Creator<OriginalPost> CREATOR = new Creator<OriginalPost>() {
        @Override
        public OriginalPost createFromParcel(Parcel source) {
            return new OriginalPost(source);
        }

        @Override
        public OriginalPost[] newArray(int size) {
            return new OriginalPost[size];
        }
    };

    public boolean hasPoi() {
        return poi != null;
    }

    /**
     * Adds to the map the parent returns, which is cleared on each call, so these keys do not pile
     * up between calls.
     */
    @Override
    public Map<String, Object> getReadExtraParams() {
        final Map<String, Object> params = super.getReadExtraParams();
        if (hasPoi()) {
            params.put("poi_name", poi.name);
        }
        if (nearby) {
            // 附近
            params.put("nearby_poi", true);
        }
        return params;
    }

    @Override
    public Bundle getEventBundle() {
        // When a bundle is already stored, the nearby flag is written into that stored bundle
        // itself; a new one is made only when none exists.
        Bundle bundle = super.getEventBundle();
        if (nearby) {
            if (bundle == null) bundle = new Bundle();
            //附近
            bundle.putBoolean("nearby_poi", true);
        }
        return bundle;
    }
}
