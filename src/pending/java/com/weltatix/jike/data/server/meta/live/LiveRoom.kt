/*
 * Describes one live broadcast room as a parcelable feed item. Its changeable part (status, room
 * stats, streamer and audience extras) is split out as a LiveStatus by toStatus and merged back by
 * the copyWith overloads. Every copyWith returns a new copy rather than changing this one.
 */
package com.weltatix.jike.data.server.meta.live

import android.graphics.Color
import android.os.Parcelable
import androidx.annotation.Keep
import app.util.Timestamp
import com.weltatix.jike.library.data.client.TrackableItem
import com.weltatix.jike.data.base.feed.FeedItem
import com.weltatix.jike.library.data.server.meta.Picture
import com.weltatix.jike.library.data.server.meta.topic.Topic
import com.weltatix.jike.library.data.server.meta.user.User
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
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
) : TrackableItem(), Parcelable, FeedItem {

    override fun id() = id

    override fun type() = "LIVE"

    /**
     * A null room becomes the shared empty stats with every count at -1, so the LiveStatus always
     * has a non-null room.
     */
    fun toStatus() = LiveStatus(status, room
            ?: LiveRoomStats.getEmpty(), streamerExtraInfo, audienceExtraInfo)

    fun copyWith(status: LiveStatus): LiveRoom {
        // All four status fields are replaced together, while id, user, title, topic, picture and
        // color stay as they were.
        return this.copy(status = status.status,
                room = status.room,
                streamerExtraInfo = status.streamerExtraInfo,
                audienceExtraInfo = status.audienceExtraInfo
        )
    }

    fun copyWith(stats: LiveRoomStats) = this.copy(room = stats)

    /**
     * When streamerExtraInfo is null, the copy keeps it null and the new show stats are dropped.
     */
    fun copyWith(showStats: LiveShowStats) = this.copy(streamerExtraInfo = streamerExtraInfo?.copy(showStats = showStats))

    fun getLiveUrl(): String {
        // Returns an empty string, not null, when there is no audience info.
        return audienceExtraInfo?.liveUrl ?: ""
    }

    // Falls back to dark gray when the color is missing or can't be parsed
    fun getBgColor(): Int {
        return try {
            // A null or malformed string throws here; the fallback value is an opaque ARGB
            // integer.
            Color.parseColor(this.backgroundColor)
        } catch (ignore: Throwable) {
            0xff333333.toInt()
        }
    }

    fun getLivePicture(): Picture? {
        // Tries the room picture first, then the user's background image, then the avatar, and
        // returns null only if all three are missing.
        return this.picture ?: this.user.backgroundImage ?: this.user.avatarImage
    }

}
