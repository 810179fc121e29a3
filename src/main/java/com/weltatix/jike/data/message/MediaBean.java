/*
 * Audio-style media item read from JSON, where the JSON key "author" fills the artist field, and
 * passed between Android components as a Parcelable. writeToParcel and the Parcel constructor must
 * use the same four-string order: cover URL, title, artist, url.
 */
package com.weltatix.jike.data.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.weltatix.jike.data.JsonType;

@JsonType
public class MediaBean implements Parcelable {
    public String coverUrl;
    public String title;

    @SerializedName("author")
    public String artist;

    public String url;

    /**
     * Builds an item with fixed sample values; url is left null.
     */
    public static MediaBean mock() {
        MediaBean bean = new MediaBean();
        bean.coverUrl = "http://p4.music.126.net/6y-UleORITEDbvrOLV0Q8A==/5639395138885805.jpg";
        bean.title = "Work - Rihanna";
        bean.artist = "aaa";
        return bean;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(coverUrl);
        dest.writeString(title);
        dest.writeString(artist);
        dest.writeString(url);
    }

    public MediaBean() {
    }

    /**
     * Reads the strings in exactly the order writeToParcel wrote them; reordering either side
     * would put values in the wrong fields.
     */
    protected MediaBean(Parcel in) {
        coverUrl = in.readString();
        title = in.readString();
        artist = in.readString();
        url = in.readString();
    }

    /**
     * Lets Parcel rebuild single items and arrays of this type.
     */
    public static final Parcelable.Creator<MediaBean> CREATOR = new Parcelable.Creator<MediaBean>() {
        @Override
        public MediaBean createFromParcel(Parcel source) {
            return new MediaBean(source);
        }

        @Override
        public MediaBean[] newArray(int size) {
            return new MediaBean[size];
        }
    };
}
