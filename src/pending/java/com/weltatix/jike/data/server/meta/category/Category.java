/*
 * Parcelable category item that carries display fields, a count and its list of topics, built on
 * TrackableItem, with its stable id taken from StableIdUtils. writeToParcel and the Parcel
 * constructor must keep the same field order. The transient ref and anim fields are not parcelled,
 * so a copy rebuilt from a parcel has ref null and anim true.
 */
package com.weltatix.jike.data.server.meta.category;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.weltatix.jike.core.domain.ContentsDescriber;
import com.weltatix.jike.library.data.client.TrackableItem;
import app.feed2.StableIdUtils;
import com.weltatix.jike.library.data.server.meta.topic.Topic;

import java.util.ArrayList;
import java.util.List;

@Keep
public class Category extends TrackableItem {

    public int id;
    public String iconUrl;
    public String pictureUrl;
    public String avatarUrl;
    public String name;
    public int count;
    public transient String ref;

    public List<Topic> topics = new ArrayList<>();
    /**
     * Starts true both for new instances and for copies read from a parcel, because field
     * initializers run in every constructor.
     */
    public transient boolean anim = true;

    public Category() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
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
        // readList adds into the list it is given, so an empty list is set first.
        this.topics = new ArrayList<>();
        in.readList(this.topics, Topic.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return ContentsDescriber.describe(this);
    }

    @Override
    public String stableId() {
        return StableIdUtils.extractStableId(this);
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
