/*
 * Describes a shared link: title, abstract, optional video or audio, URLs, type, source, jump
 * scheme, link type and brand logo. Helper checks classify the link as video, audio or brand from
 * either the nested object or the type strings. Parceling writes the eleven fields in declaration
 * order, and the constructor reads them back the same way, with nested types as parcelables.
 */
package com.weltatix.jike.library.data.server.meta;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import app.paging.ParcelLike;
import app.paging.ParcelableHelper;

@Keep
public class LinkInfo implements ParcelLike {

    /**
     * for filling empty
     */
    public static final LinkInfo NONE = new LinkInfo();

    public String title;
    @SerializedName("abstract")
    public String abstractInfo;
    public Video video;
    public Audio audio;
    public String linkUrl;
    public String pictureUrl;
    public String type;
    // 内容源
    public String source;
    public String jumpUrlScheme;
    public String linkType;
    public Picture brandLogoImage;

    public LinkInfo() {
    }

    protected LinkInfo(Parcel in) {
        title = in.readString();
        abstractInfo = in.readString();
        video = in.readParcelable(Video.class.getClassLoader());
        audio = in.readParcelable(Audio.class.getClassLoader());
        linkUrl = in.readString();
        pictureUrl = in.readString();
        type = in.readString();
        source = in.readString();
        jumpUrlScheme = in.readString();
        linkType = in.readString();
        brandLogoImage = in.readParcelable(Picture.class.getClassLoader());
    }

    public static final Parcelable.Creator<LinkInfo> CREATOR = new Parcelable.Creator<LinkInfo>() {
        @Override
        public LinkInfo createFromParcel(Parcel in) {
            return new LinkInfo(in);
        }

        @Override
        public LinkInfo[] newArray(int size) {
            return new LinkInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return ParcelableHelper.describeContents(this);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(abstractInfo);
        dest.writeParcelable(video, flags);
        dest.writeParcelable(audio, flags);
        dest.writeString(linkUrl);
        dest.writeString(pictureUrl);
        dest.writeString(type);
        dest.writeString(source);
        dest.writeString(jumpUrlScheme);
        dest.writeString(linkType);
        dest.writeParcelable(brandLogoImage, flags);
    }

    public boolean hasLinkUrl() {
        // Only null counts as missing; an empty string still returns true.
        return linkUrl != null;
    }

    public boolean isVideo() {
        // A video object alone is enough, even when type holds something else.
        return video != null || TextUtils.equals(type, "VIDEO");
    }

    public boolean isAudio() {
        return audio != null || TextUtils.equals(type, "AUDIO");
    }

    public boolean isBrandLink() {
        // Requires both the BRAND link type and a logo; either one alone gives false.
        return TextUtils.equals(linkType, "BRAND") && brandLogoImage != null;
    }
}
