/*
 * A hashtag feed item holding its text, description, pictures, stats text, related topics and
 * tabs, which it moves through an Android Parcel. Page position and page reference values set on
 * the hashtag are passed down to each related topic, so those topics report the same placement.
 * The parcel constructor reads the fields in exactly the order writeToParcel writes them, after
 * the TypeNeo part. relatedTopicId is transient and is never parceled.
 */
package com.weltatix.jike.library.data.server.meta.hashtag;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.weltatix.jike.library.data.server.meta.topic.Topic;
import com.weltatix.jike.library.data.server.meta.topic.TopicTab;
import com.weltatix.jike.library.data.server.meta.type.TypeNeo;

import java.util.ArrayList;
import java.util.List;

import app.feed2.StableIdUtils;

import app.paging.ParcelableHelper;

@Keep
public class HashTag extends TypeNeo {
    public String id;
    /**
     * Stored without the leading '#'. getContent adds it, while getRawContent returns the field
     * unchanged.
     */
    protected String content;
    public String description;
    public String source;

    public String backgroundPictureUrl;
    public String statsText;

    public List<Topic> relatedTopics = new ArrayList<>();

    public List<TopicTab> tabs = new ArrayList<>();

    public String entryTab;

    /**
     * Declared transient and not written to the parcel, so it is lost on Java serialization and
     * after a Parcel round trip.
     */
    public transient String relatedTopicId;
    public String squarePictureUrl;

    /**
     * Adds '#' in front of the raw content, so "music" becomes "#music".
     */
    public String getContent() {
        return '#' + getRawContent();
    }

    public String getRawContent() {
        return content;
    }

    @Override
    public String type() {
        // Fixed type tag that marks this item as a hashtag.
        return "HASHTAG";
    }

    /**
     * The base class gets the values first, then each related topic in list order. relatedTopics
     * must be non-null here or the loop throws.
     */
    @Override
    public void setPageNameValue(int pagePosition, int position) {
        super.setPageNameValue(pagePosition, position);
        for (Topic topic : relatedTopics) {
            topic.setPageNameValue(pagePosition, position);
        }
    }

    /**
     * Same order as setPageNameValue: this item first, then every related topic receives the same
     * page stable id and in-page id.
     */
    @Override
    public void setPageRefValue(String pageStableId, String idInPage) {
        super.setPageRefValue(pageStableId, idInPage);
        for (Topic topic : relatedTopics) {
            topic.setPageRefValue(pageStableId, idInPage);
        }
    }

    public HashTag() {
    }

    /**
     * The order of these writes is the parcel layout. The HashTag(Parcel) constructor must read
     * the same sequence, so a new field must be added at the same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.id);
        dest.writeString(this.content);
        dest.writeString(this.description);
        dest.writeString(this.source);
        dest.writeString(this.backgroundPictureUrl);
        dest.writeString(this.statsText);
        dest.writeTypedList(this.relatedTopics);
        dest.writeTypedList(this.tabs);
        dest.writeString(this.entryTab);
        dest.writeString(this.squarePictureUrl);
    }

    protected HashTag(Parcel in) {
        super(in);
        this.id = in.readString();
        this.content = in.readString();
        this.description = in.readString();
        this.source = in.readString();
        this.backgroundPictureUrl = in.readString();
        this.statsText = in.readString();
        // The lists are rebuilt with each element type's CREATOR, in the order they were written.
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

    @Override
    public int describeContents() {
        return ParcelableHelper.describeContents(this);
    }

    @Override
    public String stableId() {
        return StableIdUtils.extractStableId(this);
    }
}
