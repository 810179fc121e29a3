/*
 * Models one live broadcast room, with display helpers, status merging and hand-written Parcel
 * support. toStatus pulls the changeable parts (status string, room stats, streamer and audience
 * extras) into a LiveStatus, and the copyWith overloads build new immutable copies from such
 * updates. writeToParcel and CREATOR.createFromParcel form one wire format, so their field order
 * must stay in step.
 */
package com.weltatix.jike.library.data.server.meta.live

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.feed2.PresentingItem
import com.weltatix.jike.library.data.client.TrackableItem
import com.weltatix.jike.library.data.server.meta.Picture
import com.weltatix.jike.library.data.server.meta.topic.Topic
import com.weltatix.jike.library.data.server.meta.user.User
import kotlinx.parcelize.parcelableCreator
import model.TypedEntity
import app.util.Timestamp

@Keep
data class LiveRoom(val id: String,
                    val user: User,
                    val title: String,
                    val topic: Topic?,
                    val createdAt: Timestamp,
                    val picture: Picture?,
                    val backgroundColor: String?,
                    val status: String,
                    val room: LiveRoomStats?,
                    val streamerExtraInfo: StreamerExtra?,
                    val audienceExtraInfo: AudienceExtra?
) : TrackableItem(), Parcelable, TypedEntity, PresentingItem {

    /**
     * Color.parseColor throws on a malformed or null string, and runCatching turns any such
     * failure into the fallback 0xFF333333. For example, "#FF0000" gives opaque red, while null or
     * "red!" gives the fallback.
     */
    val bgColor: Int
        get() = runCatching { Color.parseColor(backgroundColor) }.getOrDefault(0xFF333333.toInt())

    /**
     * Uses the first non-null of the room picture, the user's background image and the user's
     * avatar, so the result is still null only when all three are null.
     */
    val livePicture: Picture?
        get() {
            return when {
                picture != null -> picture
                user.backgroundImage != null -> user.backgroundImage
                else -> user.avatarImage
            }
        }

    /**
     * Gives an empty string when there is no audience info or its liveUrl is null.
     */
    val liveUrl: String
        get() = audienceExtraInfo?.liveUrl ?: ""

    override fun id() = id

    /**
     * A null room is replaced by LiveRoomStats.empty (all -1), because LiveStatus.room is
     * non-null. Passing the result back through copyWith(status) therefore turns a null room into
     * the empty sentinel.
     */
    fun toStatus(): LiveStatus =
            LiveStatus(status, room ?: LiveRoomStats.empty, streamerExtraInfo, audienceExtraInfo)

    /**
     * Replaces only the four status fields. Identity, user, title and display fields are kept.
     */
    fun copyWith(status: LiveStatus) =
            copy(status = status.status,
                    room = status.room,
                    streamerExtraInfo = status.streamerExtraInfo,
                    audienceExtraInfo = status.audienceExtraInfo
            )

    fun copyWith(stats: LiveRoomStats) = copy(room = stats)

    /**
     * Has an effect only when streamer info already exists. If streamerExtraInfo is null, it stays
     * null and showStats is dropped.
     */
    fun copyWith(showStats: LiveShowStats) =
            copy(streamerExtraInfo = streamerExtraInfo?.copy(showData = showStats))

    override fun type() = "LIVE"

    override fun presentingType() = ""

    override fun describeContents(): Int = 0

    /**
     * The write order here is the read order in createFromParcel. Reordering or adding a field on
     * one side only breaks reading.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeParcelable(user, flags)
        dest.writeString(title)
        dest.writeParcelable(topic, flags)
        dest.writeParcelable(createdAt, flags)
        dest.writeParcelable(picture, flags)
        dest.writeString(backgroundColor)
        dest.writeString(status)
        // Nested objects are written inline behind a 0/1 presence flag, not through
        // writeParcelable. The reader checks that int before calling the matching creator.
        room.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }
        streamerExtraInfo.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }
        audienceExtraInfo.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }
    }

    /**
     * Non-null fields are read with !!, so a parcel lacking them throws NullPointerException.
     * StreamerExtra is rebuilt through parcelize's parcelableCreator, while the other nested types
     * use their own CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<LiveRoom> {
        override fun createFromParcel(parcel: Parcel): LiveRoom {
            return LiveRoom(
                    parcel.readString()!!,
                    parcel.readParcelable<User>(LiveRoom::class.java.classLoader)!!,
                    parcel.readString()!!,
                    parcel.readParcelable(LiveRoom::class.java.classLoader),
                    parcel.readParcelable<Timestamp>(LiveRoom::class.java.classLoader)!!,
                    parcel.readParcelable(LiveRoom::class.java.classLoader),
                    parcel.readString(),
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else LiveRoomStats.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcelableCreator<StreamerExtra>().createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else AudienceExtra.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<LiveRoom?> = arrayOfNulls(size)
    }

}
