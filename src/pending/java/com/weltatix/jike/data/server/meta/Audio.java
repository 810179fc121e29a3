/*
 * An audio item with title, author, subtype and optional picture, parcelable so it can be passed
 * between Android components. Two items are equal when author and title match, ignoring picture
 * and subtype, and getInfo builds a display line from both.
 */
package com.weltatix.jike.data.server.meta;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.weltatix.jike.core.domain.ContentsDescriber;
import app.paging.ParcelLike;
import java.util.Locale;

@Keep
public class Audio implements ParcelLike {
    public String title = "";
    public String author = "";
    protected Picture image;
    public String subtype = "";

    public Audio() {
    }

    public String picUrl() {
        // Both picture getters return null when no picture is set.
        return image == null ? null : image.picUrl;
    }

    public String thumbnailPicUrl() {
        return image == null ? null : image.preferThumbnailUrl();
    }

    @Override
    public boolean equals(Object o) {
        // TextUtils.equals treats two nulls as equal, which matches hashCode, where a null field
        // contributes 0.
        return o instanceof Audio && TextUtils.equals(author, ((Audio) o).author) &&
                TextUtils.equals(title, ((Audio) o).title);
    }

    @Override
    public int hashCode() {
        int result = author == null ? 0 : author.hashCode();
        result = 31 * result + (title == null ? 0 : title.hashCode());
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is picture, title, author, subtype, and the Parcel constructor reads in the
        // same order.
        dest.writeParcelable(this.image, flags);
        dest.writeString(this.title);
        dest.writeString(this.author);
        dest.writeString(this.subtype);
    }

    protected Audio(Parcel in) {
        this.image = in.readParcelable(Picture.class.getClassLoader());
        this.title = in.readString();
        this.author = in.readString();
        this.subtype = in.readString();
    }

    @Override
    public int describeContents() {
        return ContentsDescriber.describeContents(this);
    }

    public static final Parcelable.Creator<Audio> CREATOR = new Parcelable.Creator<Audio>() {
        @Override
        public Audio createFromParcel(Parcel source) {
            return new Audio(source);
        }

        @Override
        public Audio[] newArray(int size) {
            return new Audio[size];
        }
    };

    public String getInfo() {
        // With title "Song" and author "A" this gives "Song - A", while an empty or null author
        // gives just the title.
        return TextUtils.isEmpty(author) ? title : String.format(Locale.CHINA, "%s - %s", title, author);
    }

    public boolean isPodcast() {
        // The constant comes first, so a null subtype simply yields false.
        return "PODCAST".equals(subtype);
    }
}
