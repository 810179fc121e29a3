/*
 * Holds one media item as a parcelable model: its audio, media parameters, publisher user, text,
 * publisher name and publisher picture URL. MediaCardFactory fills a card from a UgcMessage.
 * writeToParcel and the Parcel constructor move the fields through a Parcel, and CREATOR rebuilds
 * cards from it. The write order and the read order must match exactly.
 */
package com.weltatix.jike.bu.media.domain

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.feed2.StableIdUtils
import app.paging.ParcelableHelper
import com.weltatix.jike.library.data.client.TrackableItem
import com.weltatix.jike.library.data.server.meta.Audio
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import com.weltatix.jike.library.data.server.meta.user.User

@Keep
class MediaCard() : TrackableItem() {

    @JvmField
    var audio: Audio? = null

    @JvmField
    var mediaParam: MediaParam? = null

    @JvmField
    var user: User? = null
    @JvmField
    var content: String? = null
    @JvmField
    var publisherInfo: String? = null
    @JvmField
    var publisherPic: String? = null


    /**
     * The fields are written in the order audio, mediaParam, user, content, publisherInfo,
     * publisherPic. The Parcel constructor reads them back in that same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(audio, flags)
        dest.writeParcelable(mediaParam, flags)
        dest.writeParcelable(user, flags)
        dest.writeString(content)
        dest.writeString(publisherInfo)
        dest.writeString(publisherPic)
    }

    override fun describeContents() = ParcelableHelper.describeContents(this)

    protected constructor(parcel: Parcel) : this() {
        audio = parcel.readParcelable(Audio::class.java.classLoader)
        mediaParam = parcel.readParcelable(MediaParam::class.java.classLoader)
        user = parcel.readParcelable(User::class.java.classLoader)
        content = parcel.readString()
        publisherInfo = parcel.readString()
        publisherPic = parcel.readString()
    }

    /**
     * The stable id is whatever StableIdUtils extracts from this card.
     */
    override fun stableId(): String {
        return StableIdUtils.extractStableId(this)
    }

    object MediaCardFactory {
        /**
         * Most fields are copied straight from the message. mediaParam is built from the whole
         * message, and publisherInfo holds the user's screen name.
         */
        @JvmStatic
        fun fromMessage(message: UgcMessage): MediaCard {
            return MediaCard().also { card ->
                card.audio = message.audio
                card.mediaParam = MediaParam(message)
                card.content = message.content
                card.publisherInfo = message.user.screenName()
                card.user = message.user
                // publisherPic is set only when the avatar image and its thumbnail URL are both
                // non-null; otherwise it stays null.
                message.user.avatarImage?.preferThumbnailUrl()?.let { card.publisherPic = it }
            }
        }
    }

    /**
     * The companion object is named CREATOR so that Android's Parcelable lookup finds it.
     */
    companion object CREATOR : Parcelable.Creator<MediaCard> {
        override fun createFromParcel(source: Parcel) = MediaCard(source)
        override fun newArray(size: Int) = arrayOfNulls<MediaCard>(size)
    }
}
