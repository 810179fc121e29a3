/*
 * Identifies a media item by id and type, and itself serves as a TopicItem. It can be built empty,
 * from any TopicItem, or from a Parcel. Equality compares id and type against any TopicItem,
 * including other implementations. Only id, type and record cross a Parcel; extras and topic are
 * not written.
 */
package com.weltatix.jike.bu.media.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.weltatix.jike.library.data.client.TrackableItem;
import com.weltatix.jike.library.data.server.meta.topic.Topic;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import app.feed2.TopicItem;

public class MediaParam extends TrackableItem implements TopicItem {
    public String mediaId;
    public String mediaType;
    /**
     * Always non-null: the field initializer runs in every constructor, including the Parcel one,
     * so a parceled copy arrives with an empty map.
     */
    public Map<String, Object> extras = new HashMap<>();
    public Topic topic;
    public String record;

    /**
     * Empty strings keep equals from dereferencing a null mediaId.
     */
    public MediaParam() {
        mediaId = "";
        mediaType = "";
    }

    public MediaParam(TopicItem item) {
        this(item, null);
    }

    /**
     * The caller's map is copied with putAll rather than kept, so later changes to it do not reach
     * this param; a null map leaves extras empty.
     */
    public MediaParam(TopicItem item, Map<String, Object> extras) {
        this.mediaId = item.id();
        this.mediaType = item.type();
        if (extras != null) {
            this.extras.putAll(extras);
        }
        this.topic = item.getTopic();
        this.record = item.record();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof TopicItem)) return false;
        TopicItem another = (TopicItem) o;
        return mediaId.equals(another.id()) && mediaType.equals(another.type());
    }

    @Override
    public String toString() {
        return String.format(Locale.US, "MediaParam id: %s type: %s", mediaId, mediaType);
    }

    /**
     * Write order must match the Parcel constructor's read order: id, type, then record.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mediaId);
        dest.writeString(this.mediaType);
        dest.writeString(this.record);
    }

    protected MediaParam(Parcel in) {
        this.mediaId = in.readString();
        this.mediaType = in.readString();
        this.record = in.readString();
    }

    public static final Parcelable.Creator<MediaParam> CREATOR = new Parcelable.Creator<MediaParam>() {
        @Override
        public MediaParam createFromParcel(Parcel source) {
            return new MediaParam(source);
        }

        @Override
        public MediaParam[] newArray(int size) {
            return new MediaParam[size];
        }
    };

    @Override
    public String id() {
        return mediaId;
    }

    @Override
    public String type() {
        return mediaType;
    }

    @Override
    public Topic getTopic() {
        return topic;
    }

    @Override
    public String record() {
        return record;
    }
}
