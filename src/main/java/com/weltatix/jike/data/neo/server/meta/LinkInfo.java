/*
 * Describes a shared link: title, icon, URLs, picture and optional video or audio, with a type
 * string. The media checks accept either a present media object or a matching type, and the whole
 * object parcels in field order.
 */
package com.weltatix.jike.data.neo.server.meta;

import com.weltatix.jike.library.data.server.meta.Audio;
import com.weltatix.jike.library.data.server.meta.Video;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;
import android.text.TextUtils;

@Keep
public class LinkInfo implements Parcelable {
    public String title;
    public Video video;
    public Audio audio;
    public String linkIcon;
    public String linkUrl;
    public String originalLinkUrl;
    public String pictureUrl;
    public String type;

    /**
     * Only null counts as missing; an empty linkUrl still returns true.
     */
    public boolean hasLinkUrl() {
        return linkUrl != null;
    }

    /**
     * TextUtils.equals is null-safe, so a null type simply fails the string check. The two media
     * checks do not exclude each other: type "AUDIO" with a non-null video makes both isVideo and
     * isAudio true.
     */
    public boolean isVideo() {
        return video != null || TextUtils.equals(type, "VIDEO");
    }

    public boolean isAudio() {
        return audio != null || TextUtils.equals(type, "AUDIO");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        // Video and audio are nested parcelables and may be null; the constructor reads them back
        // with their own class loaders at the same positions.
        dest.writeParcelable(this.video, flags);
        dest.writeParcelable(this.audio, flags);
        dest.writeString(this.linkIcon);
        dest.writeString(this.linkUrl);
        dest.writeString(this.originalLinkUrl);
        dest.writeString(this.pictureUrl);
        dest.writeString(this.type);
    }

    public LinkInfo() {
    }

    protected LinkInfo(Parcel in) {
        this.title = in.readString();
        this.video = in.readParcelable(Video.class.getClassLoader());
        this.audio = in.readParcelable(Audio.class.getClassLoader());
        this.linkIcon = in.readString();
        this.linkUrl = in.readString();
        this.originalLinkUrl = in.readString();
        this.pictureUrl = in.readString();
        this.type = in.readString();
    }

    public static final Parcelable.Creator<LinkInfo> CREATOR = new Parcelable.Creator<LinkInfo>() {
        @Override
        public LinkInfo createFromParcel(Parcel source) {
            return new LinkInfo(source);
        }

        @Override
        public LinkInfo[] newArray(int size) {
            return new LinkInfo[size];
        }
    };
}
