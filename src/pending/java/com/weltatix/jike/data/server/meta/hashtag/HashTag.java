/*
 * A hashtag item holding text, description, pictures, stats, related topics and tabs, which can be
 * written to and rebuilt from a Parcel. Page-tracking values set on the hashtag are pushed down to
 * every related topic, so they share the same tracking context. Parcel writing and the Parcel
 * constructor must handle the same fields in the same order, after the parent type's own fields.
 */
package com.weltatix.jike.data.server.meta.hashtag;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.weltatix.jike.core.domain.ContentsDescriber;
import app.feed2.StableIdUtils;
import com.weltatix.jike.library.data.server.meta.topic.Topic;
import com.weltatix.jike.library.data.server.meta.topic.TopicTab;
import com.weltatix.jike.library.data.server.meta.type.TypeNeo;

import java.util.ArrayList;
import java.util.List;

@Keep
public class HashTag extends TypeNeo {

    public String id;
    /**
     * Stored without the leading "#"; getContent adds it and getRawContent returns the stored text
     * unchanged.
     */
    protected String content;
    public String description;
    public String source;
    public String backgroundPictureUrl;
    public String statsText;
    /**
     * Starts as an empty list so the tracking setters can loop over it before any data is filled
     * in.
     */
    public List<Topic> relatedTopics = new ArrayList<>();
    public List<TopicTab> tabs = new ArrayList<>();
    public String entryTab; // 标记默认展示 tab
    public String squarePictureUrl;
    /**
     * Transient and absent from writeToParcel, so a hashtag rebuilt from a Parcel has this value
     * null.
     */
    public transient String relatedTopicId;

    public HashTag() {
    }

    public String getContent() {
        // Prefixes the stored text with "#", so content "music" reads as "#music".
        return "#" + getRawContent();
    }

    public String getRawContent() {
        return content;
    }

    @Override
    public void setPageNameValue(int pageName, int pageNameValue) {
        // The parent records the value first, then each related topic gets the same pair.
        super.setPageNameValue(pageName, pageNameValue);

        for (Topic topic : this.relatedTopics) {
            topic.setPageNameValue(pageName, pageNameValue);
        }
    }

    @Override
    public void setPageRefValue(String pageRef, String pageRefValue) {
        // Same propagation as setPageNameValue, but for the page reference pair.
        super.setPageRefValue(pageRef, pageRefValue);

        for (Topic topic : this.relatedTopics) {
            topic.setPageRefValue(pageRef, pageRefValue);
        }
    }

    @Override
    public int describeContents() {
        return ContentsDescriber.describeContents(this);
    }

    @Override
    public String stableId() {
        return StableIdUtils.extractStableId(this);
    }

    @Override
    public String type() {
        // The fixed type tag that marks this item as a hashtag.
        return "HASHTAG";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's fields go first; from here on, each write must line up one for one with a
        // read in HashTag(Parcel).
        super.writeToParcel(dest, flags);
        dest.writeString(this.id);
        dest.writeString(this.content);
        dest.writeString(this.description);
        dest.writeString(this.source);
        dest.writeString(this.backgroundPictureUrl);
        dest.writeString(this.statsText);
        // Typed lists write each element through its own writeToParcel and are read back with the
        // matching element CREATOR.
        dest.writeTypedList(this.relatedTopics);
        dest.writeTypedList(this.tabs);
        dest.writeString(this.entryTab);
        dest.writeString(this.squarePictureUrl);
    }

    protected HashTag(Parcel in) {
        // Reads the parent's fields first, mirroring writeToParcel, so later reads start at the
        // right offset.
        super(in);
        this.id = in.readString();
        this.content = in.readString();
        this.description = in.readString();
        this.source = in.readString();
        this.backgroundPictureUrl = in.readString();
        this.statsText = in.readString();
        // This replaces the default empty list with whatever the parcel holds.
        this.relatedTopics = in.createTypedArrayList(Topic.CREATOR);
        this.tabs = in.createTypedArrayList(TopicTab.CREATOR);
        this.entryTab = in.readString();
        this.squarePictureUrl = in.readString();
    }

    public static final Parcelable.Creator<HashTag> CREATOR = new Parcelable.Creator<HashTag>() {
        @Override
        public HashTag createFromParcel(Parcel source) {
            return new HashTag(source);
        }

        @Override
        public HashTag[] newArray(int size) {
            return new HashTag[size];
        }
    };
}
