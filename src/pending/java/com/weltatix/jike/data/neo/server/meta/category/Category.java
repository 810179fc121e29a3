/*
 * Holds a category's id, image URLs, name, count and topic list, and parcels them field by field
 * in the order the Parcel constructor reads them. Neither side calls ClientData's parcel methods,
 * so only this class's fields travel.
 */
package com.weltatix.jike.data.neo.server.meta.category;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.weltatix.jike.data.neo.client.ClientData;
import com.weltatix.jike.data.neo.server.meta.topic.Topic;

import java.util.ArrayList;
import java.util.List;

@Keep
public class Category extends ClientData {
    public int id;
    public String iconUrl;
    public String pictureUrl;
    public String avatarUrl;

    public String name;
    public int count;

    /**
     * This field is transient and is not parcelled, so a Category read from a parcel has ref null.
     */
    public transient String ref;

    public List<Topic> topics = new ArrayList<>();

    //不会序列化，表示是否需要执行动画
    public transient boolean anim = true;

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

    public Category() {
    }

    /**
     * anim is not in the parcel, so the field initializer leaves it true on every restored
     * Category.
     */
    protected Category(Parcel in) {
        this.id = in.readInt();
        this.iconUrl = in.readString();
        this.pictureUrl = in.readString();
        this.avatarUrl = in.readString();
        this.name = in.readString();
        this.count = in.readInt();
        this.topics = new ArrayList<>();
        // readList appends into the new list and uses Topic's class loader to rebuild each
        // element.
        in.readList(this.topics, Topic.class.getClassLoader());
    }

    public static final Parcelable.Creator<Category> CREATOR = new Parcelable.Creator<Category>() {
        public Category createFromParcel(Parcel source) {
            return new Category(source);
        }

        public Category[] newArray(int size) {
            return new Category[size];
        }
    };
}
