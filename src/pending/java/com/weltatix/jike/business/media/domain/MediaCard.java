/*
 * Builds a parcelable card for one media message: buildFromMessage copies the audio, a MediaParam
 * built from the message and the text content, then takes the publisher name and picture from
 * either the message's topic or its user. The Parcel constructor and writeToParcel must handle the
 * six fields in the same order so that a card can be rebuilt from a Parcel.
 */
package com.weltatix.jike.business.media.domain;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.weltatix.jike.data.client.BaseDataModel;
import com.weltatix.jike.library.data.server.meta.Audio;
import com.weltatix.jike.library.data.server.meta.type.message.Message;
import com.weltatix.jike.data.server.meta.type.message.OfficialMessage;
import com.weltatix.jike.data.server.meta.type.message.UserMessage;
import com.weltatix.jike.library.data.server.meta.user.User;

@Keep
public class MediaCard extends BaseDataModel {

    public MediaParam mediaParam;

    public Audio audio;
    /**
     * Set only for user messages and null for official ones, so it may be written to the parcel as
     * null.
     */
    public User user;
    public String content;
    public String publisherInfo;
    public String publisherPic;

    public MediaCard() {
    }

    public static MediaCard buildFromMessage(Message msg) {
        MediaCard mediaCard = new MediaCard();
        mediaCard.audio = msg.getAudio();
        mediaCard.mediaParam = new MediaParam(msg);
        mediaCard.content = msg.getContent();
        // Official messages take the picture and name from their topic, and user messages take
        // them from the posting user; any other Message subtype leaves user, publisherInfo and
        // publisherPic null.
        if (msg instanceof OfficialMessage) {
            mediaCard.publisherPic = msg.getTopic().preferThumbnailUrl();
            mediaCard.publisherInfo = msg.getTopic().content;
        } else if (msg instanceof UserMessage) {
            User user = ((UserMessage) msg).user;
            mediaCard.publisherInfo = user.screenName();
            mediaCard.user = user;
            mediaCard.publisherPic = mediaCard.user.avatarImage.preferThumbnailUrl();
        }

        return mediaCard;
    }

    protected MediaCard(Parcel in) {
        // Read order must match writeToParcel exactly: audio, mediaParam, user, then the three
        // strings; a mismatch shifts every later value.
        this.audio = in.readParcelable(Audio.class.getClassLoader());
        this.mediaParam = in.readParcelable(MediaParam.class.getClassLoader());
        this.user = in.readParcelable(User.class.getClassLoader());
        this.content = in.readString();
        this.publisherInfo = in.readString();
        this.publisherPic = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.audio, flags);
        dest.writeParcelable(this.mediaParam, flags);
        dest.writeParcelable(this.user, flags);
        dest.writeString(this.content);
        dest.writeString(this.publisherInfo);
        dest.writeString(this.publisherPic);
    }

    public static final Parcelable.Creator<MediaCard> CREATOR = new Parcelable.Creator<MediaCard>() {
        @Override
        public MediaCard createFromParcel(Parcel source) {
            return new MediaCard(source);
        }

        @Override
        public MediaCard[] newArray(int size) {
            return new MediaCard[size];
        }
    };
}
