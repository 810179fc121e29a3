/*
 * Holds a mark from the server that pairs an original URL with replacement title text, a target
 * URL and a type. The fields are filled from JSON through the serialized-name mappings.
 * eventProperties adds the mark's fields to the superclass's tracking map, and isValid reports
 * whether both the origin and the replacement text are present. The Parcel form is four strings,
 * written and read in the same order.
 */
package com.weltatix.jike.library.data.server.meta;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.weltatix.jike.library.data.client.TrackableItem;

import java.util.Map;

import app.feed2.StableIdUtils;

@Keep
public class Mark extends TrackableItem {
    /**
     * The JSON key "originalUrl" maps to origin, "title" to replacement and "url" to targetUrl;
     * type keeps its own name.
     */
    @SerializedName("originalUrl")
    public String origin;
    @SerializedName("title")
    public String replacement;
    @SerializedName("url")
    public String targetUrl;
    public String type;

    @Override
    public Map<String, Object> eventProperties() {
        // Starts from the superclass's map and adds type, the replacement text under "content" and
        // targetUrl under "url". Map.put overwrites any of these keys the superclass already set.
        Map<String, Object> map = super.eventProperties();
        map.put("type", type);
        map.put("content", replacement);
        map.put("url", targetUrl);
        return map;
    }

    public boolean isValid() {
        // Valid only when both origin and replacement are non-null and non-empty; targetUrl and
        // type may be absent.
        return !(TextUtils.isEmpty(origin) || TextUtils.isEmpty(replacement));
    }

    public static final Parcelable.Creator<Mark> CREATOR = new Parcelable.Creator<Mark>() {
        public Mark createFromParcel(Parcel source) {
            return new Mark(source);
        }

        public Mark[] newArray(int size) {
            return new Mark[size];
        }
    };

    public Mark() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.origin);
        dest.writeString(this.replacement);
        dest.writeString(this.targetUrl);
        dest.writeString(this.type);
    }

    protected Mark(Parcel in) {
        this.origin = in.readString();
        this.replacement = in.readString();
        this.targetUrl = in.readString();
        this.type = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String stableId() {
        return StableIdUtils.extractStableId(this);
    }
}
