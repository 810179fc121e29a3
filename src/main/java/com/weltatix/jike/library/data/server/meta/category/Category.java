/*
 * Holds a server-sent category (image links, name, count and its topics) and moves it between
 * Android components as a Parcel. writeToParcel and the protected Parcel constructor handle the
 * same seven fields in the same order, and CREATOR rebuilds instances through that constructor.
 * The stable id and the content description come from shared helpers.
 */
package com.weltatix.jike.library.data.server.meta.category;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.weltatix.jike.library.data.client.TrackableItem;
import com.weltatix.jike.library.data.server.meta.topic.Topic;

import java.util.ArrayList;
import java.util.List;

import app.feed2.StableIdUtils;

import app.paging.ParcelableHelper;

@Keep
public class Category extends TrackableItem {

    public int id;
    public String iconUrl;
    public String pictureUrl;
    public String avatarUrl;
    public String name;
    public int count;
    /**
     * Transient, so Gson skips it and it is never parcelled; after unparcelling it is null.
     */
    public transient String ref;
    public List<Topic> topics = new ArrayList<>();
    public transient boolean anim = true;

    public Category() {
    }

    @Override
    public String stableId() {
        return StableIdUtils.extractStableId(this);
    }

    @Override
    public int describeContents() {
        return ParcelableHelper.describeContents(this);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcels are read by position, not by name, so this order must match the Parcel
        // constructor field for field.
        dest.writeInt(this.id);
        dest.writeString(this.iconUrl);
        dest.writeString(this.pictureUrl);
        dest.writeString(this.avatarUrl);
        dest.writeString(this.name);
        dest.writeInt(this.count);
        dest.writeList(this.topics);
    }

    protected Category(Parcel in) {
        this.id = in.readInt();
        this.iconUrl = in.readString();
        this.pictureUrl = in.readString();
        this.avatarUrl = in.readString();
        this.name = in.readString();
        this.count = in.readInt();
        // readList fills the list it is given, so a fresh one is needed here; anim, never
        // parcelled, still comes back true from its initializer.
        this.topics = new ArrayList<>();
        in.readList(this.topics, Topic.class.getClassLoader());
    }

    public static final Parcelable.Creator<Category> CREATOR = new Parcelable.Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel source) {
            return new Category(source);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };
}
