/*
 * A media item with a cover image, title, author and url. It builds a one-line display label and
 * is Parcelable for passing between components.
 */
package com.weltatix.jike.data.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Locale;

public class MediaDto implements Parcelable {
    public String coverUrl;
    public String title;
    public String author;
    public String url;

    public static MediaDto mock() {
        // Returns a sample instance with a fixed cover, title and author. Its url is left null.
        MediaDto dto = new MediaDto();
        dto.coverUrl = "http://p4.music.126.net/6y-UleORITEDbvrOLV0Q8A==/5639395138885805.jpg";
        dto.title = "Work - Rihanna";
        dto.author = "aaa";
        return dto;
    }

    public String getMediaInfo() {
        // An empty or null author yields the title alone, which may itself be null. Otherwise the
        // label is "title - author", so title "A" with author "B" gives "A - B".
        return TextUtils.isEmpty(author) ? title :
                String.format(Locale.CHINA, "%s - %s",title,author);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // These four strings are written in order, and the Parcel constructor must read them in
        // the same order.
        dest.writeString(this.coverUrl);
        dest.writeString(this.title);
        dest.writeString(this.author);
        dest.writeString(this.url);
    }

    public MediaDto() {
    }

    protected MediaDto(Parcel in) {
        this.coverUrl = in.readString();
        this.title = in.readString();
        this.author = in.readString();
        this.url = in.readString();
    }

    public static final Creator<MediaDto> CREATOR = new Creator<MediaDto>() {
        @Override
        public MediaDto createFromParcel(Parcel source) {
            return new MediaDto(source);
        }

        @Override
        public MediaDto[] newArray(int size) {
            return new MediaDto[size];
        }
    };
}
