/*
 * Parcelable description of a shared link, holding its URL, picture, title and media type. Helpers
 * classify the link by type and check whether it has a picture.
 */
package com.weltatix.jike.data.personalupdate.create;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class LinkInfoDto implements Parcelable {

    public String link;
    public String pictureUrl;
    public String title;
    public String type;

    public boolean isAudio() {
        // TextUtils.equals handles null, so a null type matches neither AUDIO nor VIDEO instead of
        // throwing.
        return TextUtils.equals("AUDIO", type);
    }

    public boolean isVideo() {
        return TextUtils.equals("VIDEO", type);
    }

    public boolean hasPic() {
        // Both null and an empty string count as no picture.
        return !TextUtils.isEmpty(pictureUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The four strings are written in a fixed order that the parcel constructor must read back
        // in the same order. A null field round-trips as null.
        dest.writeString(this.link);
        dest.writeString(this.pictureUrl);
        dest.writeString(this.title);
        dest.writeString(this.type);
    }

    public LinkInfoDto() {
    }

    protected LinkInfoDto(Parcel in) {
        this.link = in.readString();
        this.pictureUrl = in.readString();
        this.title = in.readString();
        this.type = in.readString();
    }

    public static final Parcelable.Creator<LinkInfoDto> CREATOR = new Parcelable.Creator<LinkInfoDto>() {
        @Override
        public LinkInfoDto createFromParcel(Parcel source) {
            return new LinkInfoDto(source);
        }

        @Override
        public LinkInfoDto[] newArray(int size) {
            return new LinkInfoDto[size];
        }
    };
}
