/*
 * Describes a video read from JSON: candidate sources, an optional playlist URL, a thumbnail and a
 * duration, parcelled in that fixed order. getVideoUrl prefers the playlist and otherwise takes
 * the first source. setVideoUrl writes into playlist, so a URL set that way wins over any sources.
 */
package com.weltatix.jike.data.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.weltatix.jike.data.JsonType;

import java.util.ArrayList;
import java.util.List;

@JsonType
public class VideoBean implements Parcelable {

    public List<String> source = new ArrayList<>();

    public String playlist;

    public String thumbnailUrl;

    /** The video's length in milliseconds (the older share card shows it). */
    public int duration;

    public VideoBean() {
    }

    /**
     * Returns null when playlist is empty and the source list is empty too.
     */
    public String getVideoUrl() {
        if (!TextUtils.isEmpty(playlist)) {
            return playlist;
        }
        return source.isEmpty() ? null : source.get(0);
    }

    public void setVideoUrl(String videoUrl) {
        playlist = videoUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(this.source);
        dest.writeString(this.playlist);
        dest.writeString(this.thumbnailUrl);
        dest.writeInt(this.duration);
    }

    /**
     * The read order must match writeToParcel; createStringArrayList rebuilds the list that
     * writeStringList wrote.
     */
    protected VideoBean(Parcel in) {
        this.source = in.createStringArrayList();
        this.playlist = in.readString();
        this.thumbnailUrl = in.readString();
        this.duration = in.readInt();
    }

    public static final Creator<VideoBean> CREATOR = new Creator<VideoBean>() {
        @Override
        public VideoBean createFromParcel(Parcel source) {
            return new VideoBean(source);
        }

        @Override
        public VideoBean[] newArray(int size) {
            return new VideoBean[size];
        }
    };
}
