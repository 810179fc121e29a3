/*
 * Holds audio metadata: title, author, subtype and an optional cover Picture. Two instances are
 * equal when author and title match, and subtype and cover are ignored; hashCode uses the same two
 * fields. The Parcel form writes cover, title, author and subtype in that order, and the
 * constructor reads them back in the same order.
 */
package com.weltatix.jike.library.data.server.meta;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

import java.util.Locale;

import app.paging.ParcelLike;
import app.paging.ParcelableHelper;

@Keep
public class Audio implements ParcelLike {
    public String title = "";
    public String author = "";

    public String subtype = "";

    // 音频封面
    protected Picture image;

    @Override
    public boolean equals(Object obj) {
        return (obj instanceof Audio) && TextUtils.equals(this.author, ((Audio) obj).author)
                && TextUtils.equals(this.title, ((Audio) obj).title);
    }

    @Override
    public int hashCode() {
        // A null field contributes 0, which matches TextUtils.equals treating two nulls as equal.
        int result = author == null ? 0 : author.hashCode();
        result = 31 * result + (title == null ? 0 : title.hashCode());
        return result;
    }

    public boolean isValid() {
        // An instance is valid only when both title and author are non-empty.
        return !TextUtils.isEmpty(title) && !TextUtils.isEmpty(author);
    }

    public String getInfo() {
        // Example: title "Song" with author "Band" gives "Song - Band"; an empty author gives just
        // "Song".
        return TextUtils.isEmpty(author) ? title : String.format(Locale.CHINA, "%s - %s", title, author);
    }

    public String picUrl() {
        // Returns null when there is no cover picture.
        if (image == null) return null;
        return image.picUrl;
    }

    public String thumbnailPicUrl() {
        if (image == null) return null;
        return image.preferThumbnailUrl();
    }

    public Audio() {
    }

    public boolean isPodcast() {
        // Putting the constant first keeps a null subtype from throwing; a null subtype simply
        // returns false.
        return "PODCAST".equals(subtype);
    }

    protected Audio(Parcel in) {
        image = in.readParcelable(Picture.class.getClassLoader());
        title = in.readString();
        author = in.readString();
        subtype = in.readString();
    }

    public static final Parcelable.Creator<Audio> CREATOR = new Parcelable.Creator<Audio>() {
        @Override
        public Audio createFromParcel(Parcel in) {
            return new Audio(in);
        }

        @Override
        public Audio[] newArray(int size) {
            return new Audio[size];
        }
    };

    @Override
    public int describeContents() {
        return ParcelableHelper.describeContents(this);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(image, flags);
        dest.writeString(title);
        dest.writeString(author);
        dest.writeString(subtype);
    }
}
