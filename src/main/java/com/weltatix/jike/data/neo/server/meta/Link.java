/*
 * Parcelable link metadata holding a title, picture URL, original and link URLs, type, and
 * optional video and audio for passing between Android components. writeToParcel writes the fields
 * in a fixed order, and the Parcel constructor reads them back in that same order. The two must
 * stay in step, since a Parcel carries no field names.
 */
package com.weltatix.jike.data.neo.server.meta;

import com.weltatix.jike.library.data.server.meta.Audio;
import com.weltatix.jike.library.data.server.meta.Video;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

@SuppressWarnings("unused")
@Keep
public class Link implements Parcelable {

    public String title;
    public String pictureUrl;
    public String originalLinkUrl;
    public Video video;
    public Audio audio;
    public String type;
    public String linkUrl;

    public Link() {
    }

    protected Link(Parcel in) {
        this.title = in.readString();
        this.pictureUrl = in.readString();
        this.originalLinkUrl = in.readString();
        // Nested video and audio are read with their own class loaders; a null written by
        // writeParcelable reads back as null.
        this.video = in.readParcelable(Video.class.getClassLoader());
        this.audio = in.readParcelable(Audio.class.getClassLoader());
        this.type = in.readString();
        this.linkUrl = in.readString();
    }

    /**
     * Android looks up this static CREATOR by name to rebuild Link objects and arrays.
     */
    public static final Parcelable.Creator<Link> CREATOR = new Parcelable.Creator<Link>() {
        @Override
        public Link createFromParcel(Parcel source) {
            return new Link(source);
        }

        @Override
        public Link[] newArray(int size) {
            return new Link[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.pictureUrl);
        dest.writeString(this.originalLinkUrl);
        dest.writeParcelable(this.video, flags);
        dest.writeParcelable(this.audio, flags);
        dest.writeString(this.type);
        dest.writeString(this.linkUrl);
    }
}
