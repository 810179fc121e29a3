/*
 * Holds what a media card needs: the media, its parameters, the post text, a publisher name and
 * picture, and, for posts, the author. Two factories fill it, one from a message and one from a
 * personal-update original post. The Parcelable methods let it pass between Android components by
 * writing and reading the same six fields in one fixed order.
 */
package com.weltatix.jike.business.media.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.weltatix.jike.data.base.BaseDto;
import com.weltatix.jike.data.message.MediaDto;
import com.weltatix.jike.data.message.MessageDto;
import com.weltatix.jike.data.personalupdate.PersonalUpdateOriginalPostDto;
import com.weltatix.jike.data.user.UserDto;

public class MediaCardDto extends BaseDto implements Parcelable {

    public MediaDto media;
    public MediaCardDomain mediaParam;
    public UserDto user;

    public String content;
    public String publisherInfo;
    public String publisherPic;

    /**
     * Message cards take the publisher name and square thumbnail from the message's topic, so
     * topic must be non-null; user stays null.
     */
    public static MediaCardDto buildFromMessage(MessageDto message) {
        MediaCardDto dto = new MediaCardDto();
        dto.media = message.getMedia();
        dto.mediaParam = new MediaCardDomain(message);
        dto.content = message.content;
        dto.publisherPic = message.topic.preferSquareThumbnailPicUrl();
        dto.publisherInfo = message.topic.content;
        return dto;
    }

    /**
     * Publisher fields and user are set only when the post has a first user; otherwise they stay
     * null and the card carries just media, parameters and content.
     */
    public static MediaCardDto buildFromOriginalPost(PersonalUpdateOriginalPostDto originalPost) {
        MediaCardDto dto = new MediaCardDto();
        dto.media = originalPost.getMedia();
        dto.mediaParam = new MediaCardDomain(originalPost);
        dto.content = originalPost.getContent();
        if (getUser(originalPost) != null) {
            dto.publisherInfo = getUser(originalPost).screenName();
            dto.user = getUser(originalPost);
            // The first user's avatarImage must be non-null here.
            dto.publisherPic = dto.user.avatarImage.preferThumbnailUrl();
        }
        return dto;
    }

    /**
     * Returns the first listed user, or null for a null post or an empty users list; users itself
     * must not be null.
     */
    private static UserDto getUser(PersonalUpdateOriginalPostDto dto) {
        return dto != null && !dto.users.isEmpty() ? dto.users.get(0) : null;
    }

    public MediaCardDto() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the read order in the Parcel constructor; swapping any two fields
        // breaks unparceling.
        dest.writeParcelable(this.media, flags);
        dest.writeParcelable(this.mediaParam, flags);
        dest.writeParcelable(this.user, flags);
        dest.writeString(this.content);
        dest.writeString(this.publisherInfo);
        dest.writeString(this.publisherPic);
    }

    protected MediaCardDto(Parcel in) {
        // Reads fields back in exactly the order writeToParcel wrote them, giving each nested
        // object its own class loader.
        this.media = in.readParcelable(MediaDto.class.getClassLoader());
        this.mediaParam = in.readParcelable(MediaCardDomain.class.getClassLoader());
        this.user = in.readParcelable(UserDto.class.getClassLoader());
        this.content = in.readString();
        this.publisherInfo = in.readString();
        this.publisherPic = in.readString();
    }

    /**
     * Android uses this creator to rebuild cards from a Parcel and to size arrays of them.
     */
    public static final Parcelable.Creator<MediaCardDto> CREATOR = new Parcelable.Creator<MediaCardDto>() {
        @Override
        public MediaCardDto createFromParcel(Parcel source) {
            return new MediaCardDto(source);
        }

        @Override
        public MediaCardDto[] newArray(int size) {
            return new MediaCardDto[size];
        }
    };
}
