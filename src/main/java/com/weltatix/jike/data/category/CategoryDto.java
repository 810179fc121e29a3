/*
 * Parcelable category record with its display image URLs, a count and a nested list of topics. The
 * Parcel constructor reads fields in exactly the order writeToParcel writes them, and CREATOR
 * hands that constructor to the framework. jid() builds a key from id and name. The transient
 * fields ref and anim are never parceled.
 */
package com.weltatix.jike.data.category;

import android.os.Parcel;
import android.os.Parcelable;

import com.weltatix.jike.data.base.BaseDto;
import com.weltatix.jike.data.topic.TopicDto;

import java.util.ArrayList;
import java.util.List;

public class CategoryDto extends BaseDto implements Parcelable {

    public int id;
    public String iconUrl;
    public String pictureUrl;
    public String avatarUrl;
    public String name;
    public int count;
    public List<TopicDto> topics = new ArrayList<>();
    public transient String ref;
    /**
     * Not parceled, so a copy rebuilt from a Parcel has ref null and anim back at its initializer
     * value true.
     */
    public transient boolean anim = true;

    public CategoryDto() {
    }

    @Override
    public String jid() {
        // Joins id and name with no separator, e.g. id 5 and name "Tech" give "5Tech"; a null name
        // gives "5null".
        return String.format("%s%s", id, name);
    }

    protected CategoryDto(Parcel in) {
        id = in.readInt();
        iconUrl = in.readString();
        pictureUrl = in.readString();
        avatarUrl = in.readString();
        name = in.readString();
        count = in.readInt();
        // Starts from a fresh list so readList appends to an empty list.
        topics = new ArrayList<>();
        in.readList(topics, TopicDto.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(iconUrl);
        dest.writeString(pictureUrl);
        dest.writeString(avatarUrl);
        dest.writeString(name);
        dest.writeInt(count);
        dest.writeList(topics);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CategoryDto> CREATOR = new Creator<CategoryDto>() {
        @Override
        public CategoryDto createFromParcel(Parcel in) {
            return new CategoryDto(in);
        }

        @Override
        public CategoryDto[] newArray(int size) {
            return new CategoryDto[size];
        }
    };

}
