/*
 * Describes a video by a playlist address, a list of source addresses and a thumbnail. It picks
 * one address to play and travels through Parcels in a fixed field order.
 */
package com.weltatix.jike.model.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.weltatix.jike.model.bean.base.JikeBean;

import java.util.ArrayList;
import java.util.List;

public class VideoBean extends JikeBean implements Parcelable {
    public List<String> source;
    public String playlist;
    public String thumbnailUrl;

    public VideoBean() {
        source = new ArrayList<>();
    }

    @Override
    public String jid() {
        // The thumbnail URL serves as the identity.
        return thumbnailUrl;
    }

    public String getVideoUrl() {
        // Prefers a non-empty playlist, then the first source, and returns null when both are
        // missing or empty.
        if (!TextUtils.isEmpty(playlist)) {
            return playlist;
        } else if (!source.isEmpty()) {
            return source.get(0);
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads these three fields back in this exact order.
        dest.writeStringList(this.source);
        dest.writeString(this.playlist);
        dest.writeString(this.thumbnailUrl);
    }

    protected VideoBean(Parcel in) {
        this.source = in.createStringArrayList();
        this.playlist = in.readString();
        this.thumbnailUrl = in.readString();
    }

    public static final Parcelable.Creator<VideoBean> CREATOR = new VideoBean$1();
}
